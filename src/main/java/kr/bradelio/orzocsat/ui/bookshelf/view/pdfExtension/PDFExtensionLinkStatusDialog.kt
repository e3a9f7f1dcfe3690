/*
 * Shows a centred card reporting the state of a PDF extension link request, with its content
 * picked from the UI type returned by PDFExtensionLinkStatusViewModel. Every type except IDLE gets
 * a header with a title, a tappable ask link and a body naming the request time, and NEWLINK and
 * PROGRESS each add their own button row. The onBack callback is handed to the view model and also
 * wired directly to the Confirm and Close buttons. The ask link opens the channel through
 * MainViewModel, while cancelling a request goes to the link status view model.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionLinkStatusViewModel
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

/**
 * Renders the dialog body only: the 380dp card sits centred in a full-size box, and dismissal
 * depends on the caller acting on onBack.
 */
@Composable
fun PDFExtensionLinkStatusDialog(
    onBack: () -> Unit,
    viewModel: PDFExtensionLinkStatusViewModel = hiltViewModel(),
    // Shared with the hosting activity so the channel can be opened from here
    mainViewModel: MainViewModel = hiltViewModel(appBaseContext.current),
) {
    // Read on each composition; the branches below compare this value by type with is checks, not
    // by equality.
    val type = viewModel.getUiState()
    // Reassigned on every composition, so the view model always holds the callback from the latest
    // caller.
    viewModel.onBack = onBack
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier =
                Modifier
                    .width(380.dp)
                    .wrapContentHeight()
                    .background(colorResource(id = R.color.gray_10), RoundedCornerShape(12.dp)),
        ) {
            // IDLE gets no header, and since it matches neither branch below it also gets no
            // buttons.
            if (type !is PDFExtensionLinkStatusViewModel.UiType.IDLE) {
                PDFExtensionLinkStatusHeader(type) {
                    mainViewModel.bootAndShowChannel()
                }
            }
            if (type is PDFExtensionLinkStatusViewModel.UiType.NEWLINK) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 28.dp, vertical = 24.dp),
                ) {
                    // The weighted spacer and the 12dp gap fill the slot the Close button takes in
                    // PROGRESS, so Confirm lands in the right half. For example, 380dp minus 56dp
                    // of padding minus 12dp leaves 312dp, and each weighted child gets 156dp.
                    Spacer(modifier = Modifier.weight(1F))
                    Spacer(modifier = Modifier.size(12.dp))
                    ORZOTextButton(
                        Modifier.weight(1F),
                        ORZOButtonSize.L,
                        ORZOButtonAppearance.Primary,
                        ORZOButtonPaddingMode.FLEXIBLE,
                        R.string.confirm,
                        onClick = onBack,
                    )
                }
            } else if (type is PDFExtensionLinkStatusViewModel.UiType.PROGRESS) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 28.dp, vertical = 24.dp),
                ) {
                    // Close only dismisses; it leaves the pending request in place.
                    ORZOTextButton(
                        Modifier.weight(1F),
                        ORZOButtonSize.L,
                        ORZOButtonAppearance.SecondaryOutlined,
                        ORZOButtonPaddingMode.FLEXIBLE,
                        R.string.close,
                        onClick = onBack,
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    // Does not call onBack here, so the dialog stays open after cancelling unless
                    // the view model reacts to it.
                    ORZOTextButton(
                        Modifier.weight(1F),
                        ORZOButtonSize.L,
                        ORZOButtonAppearance.Danger,
                        ORZOButtonPaddingMode.FLEXIBLE,
                        R.string.pdf_plus_link_request_remove,
                        onClick = viewModel::cancelRequestLink,
                    )
                }
            }
        }
    }
}

/**
 * Draws the title row and the request-time body; the caller supplies the click action so this
 * composable needs no view model.
 */
@Composable
private fun PDFExtensionLinkStatusHeader(
    type: PDFExtensionLinkStatusViewModel.UiType,
    bootChannelTalk: () -> Unit,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier
                    .width(380.dp)
                    .padding(start = 28.dp, end = 28.dp, top = 36.dp),
        ) {
            Row(
                modifier = Modifier,
            ) {
                Text(
                    text = stringResource(id = R.string.pdf_plus_link_request_title),
                    color = colorResource(id = R.color.gray_100),
                    style = ORZOTypography.HEADLINE_600,
                )
                // Pushes the ask link to the right edge of the title row.
                Spacer(modifier = Modifier.weight(1F))
                // Tapping runs bootChannelTalk, which the dialog wires to
                // mainViewModel.bootAndShowChannel.
                Text(
                    modifier = Modifier.clickSafe { bootChannelTalk() },
                    text = stringResource(id = R.string.pdf_plus_link_request_ask),
                    color = colorResource(id = R.color.orzo_blue_80),
                    style = ORZOTypography.BODY_500,
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            // type.requestTimeText fills the format argument of the body string, so every type
            // that reaches the header must supply it.
            Text(
                text =
                    stringResource(
                        id = R.string.pdf_plus_link_request_body,
                        type.requestTimeText,
                    ),
                color = colorResource(id = R.color.gray_80),
                style = ORZOTypography.BODY_500,
            )
        }
    }
}
