/*
 * Builds a full-screen page navigator for a textbook viewer. It has a header with a close button
 * and either the textbook's short title or a two-way tab switch, then a divider, then a grid of
 * page thumbnails for the chosen document. NavigationGridView keeps the chosen tab in saveable
 * state. The switch reports LEFT or RIGHT clicks, the header maps them to TEXTBOOK or EXPLANATION
 * and writes that state, and NavigationBodyView reads it to pick which file PDFViewer opens. Page
 * clicks go up to the caller unchanged.
 */
package kr.bradelio.orzocsat.textbooks.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toFile
import java.io.File
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.viewer.plsviewer.view.NavigatorGridState
import kr.bradelio.orzocsat.viewer.plsviewer.view.PDFNavigatorView
import kr.bradelio.orzocsat.viewer.plsviewer.view.PDFViewer
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.PLSExplanationUiState
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.PLSViewerUiState

@Composable
fun NavigationGridView(
    plsViewerUiState: PLSViewerUiState.Success,
    plsExplanationUiState: PLSExplanationUiState,
    gridState: NavigatorGridState,
    currentTextbookPageIndex: Int?,
    currentExplanationPageIndex: Int?,
    onCloseClick: () -> Unit,
    onTextbookPageClick: (Int) -> Unit,
    onExplanationPageClick: (Int) -> Unit,
) {
    // rememberSaveable keeps the chosen tab across recomposition and configuration changes. It
    // starts at TEXTBOOK, which matches SwitchTabRow's own starting LEFT selection, so the
    // highlighted button and the shown grid agree on first display.
    val tabButtonState = rememberSaveable { mutableStateOf(NavigatorButton.TEXTBOOK) }

    // The short title is shown only when no explanation PDF is available, in place of the tab
    // switch.
    val shortTitle = plsViewerUiState.userLearningSheet.textbook.shortTitle
    // When this is false the header has no switch, so nothing in this view can change the tab from
    // its current value.
    val availablePDFExplanation = plsViewerUiState.availablePDFExplanation

    // Padding comes before fillMaxSize and background, so the rounded gray panel is inset 50dp
    // from every edge of the parent rather than filling it.
    Column(
        modifier = Modifier
            .padding(50.dp)
            .fillMaxSize()
            .background(colorResource(R.color.gray_10), shape = RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top nav
        NavigationHeaderView(
            title = shortTitle,
            availableExplanation = availablePDFExplanation,
            onCloseClick = onCloseClick,
            onTabClick = {
                tabButtonState.value = it
            },
        )

        // Divider
        Divider()

        // Grid
        NavigationBodyView(
            gridState,
            tabButtonState.value,
            plsViewerUiState.fileUri.toFile(),
            currentTextbookPageIndex,
            currentExplanationPageIndex,
            plsExplanationUiState,
            onTextbookPageClick,
            onExplanationPageClick,
        )
    }
}

/**
 * The Box overlays its children, so the close button sits at the start edge while the title or
 * switch stays centred on the full width, whatever the button's size.
 */
@Composable
private fun NavigationHeaderView(
    title: String,
    availableExplanation: Boolean,
    onCloseClick: () -> Unit,
    onTabClick: (NavigatorButton) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.CenterStart),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close_off),
                contentDescription = "",
            )
        }

        if (availableExplanation) {
            // The switch has a fixed 207 by 36 dp size. Its LEFT and RIGHT results are translated
            // into the two NavigatorButton tabs, and any other SwitchButton value is ignored.
            SwitchTabRow(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(207.dp)
                    .height(36.dp),
                leftBtnTitle = stringResource(R.string.pls_viewer_navigator_tab_textbook),
                rightBtnTitle = stringResource(R.string.pls_viewer_navigator_tab_explanation),
                onTabClick = {
                    when (it) {
                        SwitchButton.LEFT -> {
                            onTabClick(NavigatorButton.TEXTBOOK)
                        }

                        SwitchButton.RIGHT -> {
                            onTabClick(NavigatorButton.EXPLANATION)
                        }

                        else -> {}
                    }
                },
            )
        } else {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.BODY_400,
            )
        }
    }
}

/**
 * Each tab takes its own scroll state from gridState and its own current-page index, so scrolling
 * or highlighting in one grid does not touch the other's values.
 */
@Composable
fun NavigationBodyView(
    gridState: NavigatorGridState,
    tabButtonState: NavigatorButton,
    textbookFile: File,
    currentTextbookPageIndex: Int?,
    currentExplanationPageIndex: Int?,
    plsExplanationUiState: PLSExplanationUiState,
    onTextbookPageClick: (Int) -> Unit,
    onExplanationPageClick: (Int) -> Unit,
) {
    when (tabButtonState) {
        NavigatorButton.TEXTBOOK -> {
            // PDFViewer is given the textbook file and supplies a renderer to this lambda, which
            // the thumbnail grid uses together with the same file.
            PDFViewer(textbookFile) { renderer ->
                PDFNavigatorView(
                    textbookFile,
                    gridState.textbookScrollState,
                    renderer,
                    currentTextbookPageIndex,
                    { onTextbookPageClick(it) },
                )
            }
        }

        NavigatorButton.EXPLANATION -> {
            // The explanation grid is drawn only once its state is Success; in any other state the
            // body area stays empty under the header.
            if (plsExplanationUiState is PLSExplanationUiState.Success) {
                // androidx toFile accepts only a Uri with the file scheme and throws
                // IllegalArgumentException otherwise. The textbook Uri in NavigationGridView is
                // converted in the same way.
                val file = plsExplanationUiState.uri.toFile()
                PDFViewer(file) { renderer ->
                    PDFNavigatorView(
                        file,
                        gridState.explanationScrollState,
                        renderer,
                        currentExplanationPageIndex,
                        { onExplanationPageClick(it) },
                    )
                }
            }
        }

        else -> {}
    }
}

/**
 * Two equal-width buttons with one shared selection. A click first marks that side selected, then
 * reports it. Clicking the side that is already selected still calls onTabClick again with the
 * same value.
 */
@Composable
fun SwitchTabRow(
    modifier: Modifier = Modifier,
    leftBtnTitle: String,
    rightBtnTitle: String,
    onTabClick: (SwitchButton) -> Unit,
) {
    // This selection lives here and is not read from the caller. It only matches the caller's tab
    // because each click updates both at the same time.
    val selectedSwitchButtonState = rememberSaveable { mutableStateOf(SwitchButton.LEFT) }

    // Clipping before the border cuts the buttons' square backgrounds to the 20dp rounded shape,
    // and the border is then drawn on top of them. With the 207dp width from the header, each
    // weighted half is 103.5dp wide.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .border(
                width = 1.dp,
                color = colorResource(R.color.gray_30),
                shape = RoundedCornerShape(20.dp),
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            TabButton(
                modifier = Modifier,
                text = leftBtnTitle,
                selected = selectedSwitchButtonState.value == SwitchButton.LEFT,
                onClick = {
                    selectedSwitchButtonState.value = SwitchButton.LEFT
                    onTabClick(SwitchButton.LEFT)
                },
            )
        }

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            TabButton(
                modifier = Modifier,
                text = rightBtnTitle,
                selected = selectedSwitchButtonState.value == SwitchButton.RIGHT,
                onClick = {
                    selectedSwitchButtonState.value = SwitchButton.RIGHT
                    onTabClick(SwitchButton.RIGHT)
                },
            )
        }
    }
}

/**
 * Background and text colours animate toward their targets whenever selected changes. Selected
 * gives a blue background with gray_10 text; unselected gives a gray_10 background with gray_100
 * text.
 */
@Composable
fun TabButton(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) {
            colorResource(R.color.orzo_blue_60)
        } else {
            colorResource(R.color.gray_10)
        },
        label = "",
    )

    val textColor by animateColorAsState(
        targetValue = if (selected) {
            colorResource(R.color.gray_10)
        } else {
            colorResource(R.color.gray_100)
        },
        label = "",
    )

    // fillMaxSize makes the button cover its whole half of the row, so a click anywhere in that
    // half counts.
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
            .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is shown, with an animation, only on the selected button, and sits before the
        // text. Text on unselected buttons therefore stays centred without it.
        AnimatedVisibility(
            visible = selected,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close_off),
                contentDescription = "",
                tint = Color.Unspecified,
            )
        }

        Text(
            text = text,
            color = textColor,
            style = ORZOTypography.BODY_400,
        )
    }
}
