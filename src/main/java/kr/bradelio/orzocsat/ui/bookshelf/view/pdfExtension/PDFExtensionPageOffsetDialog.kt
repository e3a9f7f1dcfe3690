/*
 * Shows a centered card that asks the user to confirm which PDF page a problem falls on, with a
 * live page preview. All state lives in the injected PDFExtensionOffsetModifyDialogViewModel: its
 * flags choose the title and button set, and its page fields are turned into a pager index that
 * the preview scrolls to. The buttons only call model methods, and the preview follows whatever
 * page state the model exposes on the next recomposition. The close button calls onBack directly,
 * and the same callback is also handed to the model.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionOffsetModifyDialogViewModel
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.viewer.plsviewer.view.PDFPagerViewForRead
import kr.bradelio.orzocsat.viewer.plsviewer.view.PDFViewer

@Composable
fun PDFExtensionPageOffsetDialog(
    modifier: Modifier,
    onBack: () -> Unit,
    model: PDFExtensionOffsetModifyDialogViewModel = hiltViewModel()
) {
    // This runs on every recomposition, so the model always holds the onBack most recently passed
    // in rather than the one from the first composition.
    model.onBack = onBack

    // In the explanation phase the second page of the pair is used, otherwise the first; a null
    // falls back to 0. For example, with the pair (12, 30), the explanation phase gives 30 and the
    // other phase gives 12.
    val problemPage = if (model.explanationDeltaModePhase) {
        model.firstProblemPageNumbers.second
    } else {
        // The elvis operator applies to the whole if/else, so a null from either branch becomes 0.
        model.firstProblemPageNumbers.first
    } ?: 0

    // Zero-based pager index of the problem page, shifted by the user's manual offset
    val pagerPage = (problemPage - model.startPageIndex + model.userInstanceOffsetMove) - 1

    // Detail mode is checked first, so its title wins even during the explanation phase.
    val title = if (model.pageSettingDetailMode) {
        R.string.pdf_plus_page_offset_detail_title
    } else if (model.explanationDeltaModePhase) {
        R.string.pdf_plus_page_offset_title_explanation
    } else {
        R.string.pdf_plus_page_offset_title
    }

    // Read into a local so the null check below and the Crossfade work on one value; when it is
    // null, the preview box stays empty but keeps its border.
    val target = model.targetFile

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = modifier
                .background(
                    color = colorResource(R.color.gray_10),
                    shape = RoundedCornerShape(
                        12.dp
                    )
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(fraction = 1f)
                    .padding(
                        horizontal = 70.dp,
                    )
                    .padding(
                        top = 64.dp,
                        bottom = 40.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // problemPage is passed as a format argument, so each of the three title strings
                // can include the page number.
                Text(
                    text = stringResource(title, problemPage),
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.HEADLINE_500
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = stringResource(R.string.pdf_plus_page_offset_subtitle),
                    style = ORZOTypography.BODY_400,
                    color = colorResource(R.color.gray_100)
                )
                Spacer(modifier = Modifier.size(24.dp))
                // weight(1f) gives the preview all the height left after the texts, spacers and
                // buttons, so the buttons stay visible inside the fixed-size card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .border(1.dp, colorResource(R.color.gray_40))
                ) {
                    // Crossfade is keyed on the file, so switching targetFile fades the old
                    // preview out instead of swapping it abruptly.
                    target?.let { file ->
                        Crossfade(
                            targetState = file,
                            label = "delta_controller"
                        ) { f ->
                            PDFViewer(file = f) {
                                // Here `it` is the renderer that PDFViewer hands to its content,
                                // and the pager's page count comes from it.
                                val pagerState = rememberPagerState { it.pageCount }
                                // Keyed on pagerPage, this scrolls once on first composition and
                                // again each time the computed index changes, such as after a
                                // phase switch or an offset move.
                                LaunchedEffect(pagerPage) {
                                    pagerState.scrollToPage(pagerPage)
                                }

                                PDFPagerViewForRead(
                                    modifier = Modifier.fillMaxSize(),
                                    pagerState = pagerState,
                                    file = f,
                                    renderer = it,
                                )
                            }
                        }
                    }

                }
                Spacer(modifier = Modifier.size(24.dp))
                // Detail mode offers one-page nudges plus a confirm button. The other mode offers
                // a confirm button and a "no" button that leads into detail mode.
                if (model.pageSettingDetailMode) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        ORZOTextButton(
                            text = stringResource(R.string.pdf_plus_page_offset_backward),
                            modifier = Modifier.weight(1f),
                            size = ORZOButtonSize.L,
                            paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                            appearance = ORZOButtonAppearance.SecondaryOutlined
                        ) {
                            // Steps back one page. If this changes userInstanceOffsetMove,
                            // pagerPage drops by one and the LaunchedEffect above scrolls the
                            // preview.
                            model.movePage(-1)
                        }
                        Spacer(modifier = Modifier.size(16.dp))
                        ORZOTextButton(
                            text = stringResource(R.string.pdf_plus_page_offset_forward),
                            modifier = Modifier.weight(1f),
                            size = ORZOButtonSize.L,
                            paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                            appearance = ORZOButtonAppearance.SecondaryOutlined
                        ) {
                            // Steps forward one page, the mirror of the backward button.
                            model.movePage(1)
                        }
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    ORZOTextButton(
                        text = stringResource(R.string.pdf_plus_page_offset_detail_done),
                        modifier = Modifier.fillMaxWidth(),
                        size = ORZOButtonSize.L,
                        paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                        appearance = ORZOButtonAppearance.Primary
                    ) {
                        // Confirming in detail mode uses the same model call as confirming in the
                        // first mode, so whatever offset the user adjusted is committed the same
                        // way.
                        model.updateOffsetPage()
                    }
                } else {
                    ORZOTextButton(
                        text = stringResource(R.string.pdf_plus_page_offset_setting_done),
                        modifier = Modifier.fillMaxWidth(),
                        size = ORZOButtonSize.L,
                        paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                        appearance = ORZOButtonAppearance.Primary
                    ) {
                        // Accepts the page shown without any manual adjustment.
                        model.updateOffsetPage()
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    ORZOTextButton(
                        text = stringResource(R.string.pdf_plus_page_offset_no),
                        modifier = Modifier.fillMaxWidth(),
                        size = ORZOButtonSize.L,
                        paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                        appearance = ORZOButtonAppearance.Secondary
                    ) {
                        // Switches the dialog into detail mode, which changes both the title and
                        // the button set on the next recomposition.
                        model.changeDetailMode()
                    }
                }
            }
            // Sits over the top-end corner of the card. clip comes before background so the fill
            // is circular. clickable comes before the inner padding, so the whole 32dp circle
            // responds to taps.
            Box(
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        end = 16.dp
                    )
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.gray_100).copy(.6f))
                    .clickable { onBack() }
                    .padding(2.dp)
                    .align(Alignment.TopEnd)
            ) {
                // contentDescription is null, so this close icon carries no label for
                // accessibility services.
                Icon(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    painter = painterResource(R.drawable.oz_close),
                    contentDescription = null,
                    tint = colorResource(R.color.gray_10)
                )
            }
        }
    }

}
