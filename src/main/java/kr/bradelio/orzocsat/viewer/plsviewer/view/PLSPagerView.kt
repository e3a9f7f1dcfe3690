/*
 * Builds the Compose screens of a PDF viewer. One part is a horizontal pager that renders each PDF
 * page with a drawing layer over it, plus a page counter that fades out. The other part is two
 * cards that list a page's textbook problems, where each problem tile reveals its answers when
 * tapped. PDFPagerView takes an open PdfRenderer, a PagerState and a map of drawings keyed by page
 * index. It reports each settled page through onPageChange, and it wraps every stroke edit from a
 * page item in a DrawingHistory tagged with that page. The page items share one vertical scroll
 * state, one coroutine scope and one renderer mutex. Both info cards branch on PLSPageUiState:
 * Success lists the problems or an empty message, Loading shows a spinner, and Error shows an
 * error message.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.TextbookProblem
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.ORZOSimpleLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.util.extension.pointerInteropFilterForLSViewer
import kr.bradelio.orzocsat.viewer.alsviewer.view.LSViewerSlider
import kr.bradelio.orzocsat.viewer.alsviewer.view.LocalIsClassMaterial
import kr.bradelio.orzocsat.viewer.alsviewer.view.LocalIsFingerDrawingMode
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.PLSPageUiState

/**
 * Shows one pager item per page, but a page gets real content only once its index has an entry in
 * drawings; until then it shows a loading indicator. LocalIsClassMaterial chooses between the
 * class and the ORZO page item, and both receive the same arguments. The bottom slider appears
 * only when class-material and finger-drawing modes are both on.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PDFPagerView(
    modifier: Modifier,
    file: File,
    renderer: PdfRenderer,
    pagerState: PagerState,
    drawings: Map<Int, ORZODrawing>,
    onPageChange: (Int) -> Unit,
    addDrawingHistory : (DrawingHistory) -> Unit
) {
    // Remembered with no key, so the Uri is built from the file given on first composition and
    // kept across recompositions.
    val uri = remember { Uri.fromFile(file) }
    // This scope belongs to this composable. It runs the indicator-hiding timers and is passed to
    // every page item as imageLoadingScope, so that work is cancelled when PDFPagerView leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // A single scroll state is attached to every page item's verticalScroll. This is why it has to
    // be reset whenever the page changes.
    val verticalScrollableState = rememberScrollState()

    // One lock shared by every page item and by PDFViewer's close. PdfRenderer allows only one page
    // to be open at a time, so items rendering from the same renderer can take turns through this
    // mutex.
    val mutex = LocalPdfRendererMutex.current
    // Written by the pointerInteropFilterForLSViewer callback and read as userScrollEnabled. When
    // it is false the pager ignores horizontal swipes, and reading it as state recomposes the
    // pager when it flips.
    val isScrollEnabled = remember { mutableStateOf(true) }

    // Keyed on pagerState, so collection restarts only when a different PagerState is passed in.
    // snapshotFlow emits the starting page once and then every change, and distinctUntilChanged
    // drops repeats, so onPageChange also receives the initial page.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                onPageChange(page)
                // Because the scroll state is shared, a new page would otherwise open at the
                // previous page's offset. For example, after scrolling 600px down page 2, swiping
                // to page 3 starts it at the top.
                verticalScrollableState.scrollTo(0)
            }
    }

    // The page indicator is shown again on every page change and hidden after three seconds.
    val currentPage = pagerState.currentPage
    // Keyed by currentPage, so each page change builds a fresh state that starts visible and
    // launches a 3000 ms timer that sets it to hidden. A timer started for an earlier page only
    // changes its own discarded state object, not the one on screen.
    val visibleState = remember(currentPage) {
        MutableTransitionState(true).apply {
            coroutineScope.launch {
                delay(3000L)
                targetState = false
            }
        }
    }

    // The pager box takes all the height that is left through weight(1f), and the divider and
    // slider sit below it when they are shown.
    Column(
        modifier = modifier
    ) {
        // A Box so that the page counter can be layered over the bottom-left corner of the pager.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Using the page index as the key ties each item's remembered state to its page
            // number. That state therefore survives recompositions while the page stays composed.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInteropFilterForLSViewer({ enabled ->
                        isScrollEnabled.value = enabled
                    }),
                key = { index ->
                    index
                },
                userScrollEnabled = isScrollEnabled.value
            ) { page ->
                drawings[page].let { drawing ->
                    if (drawing == null) {
                        // return@let leaves only the let lambda, so nothing else is composed for
                        // this page. When the drawing later appears in the map, recomposition
                        // renders the real item.
                        ORZOLoadingIndicator()
                        return@let
                    }
                    // The two branches differ only in which item composable they call. Each one's
                    // addDrawingHistory lambda captures page, so every history entry records
                    // DrawingContent.PDFPage for the page that was edited.
                    if (LocalIsClassMaterial.current) {
                        PDFPagerItemViewForClass(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(verticalScrollableState),
                            uri = uri,
                            index = page,
                            renderer = renderer,
                            mutex = mutex,
                            imageLoadingScope = coroutineScope,
                            drawing = drawing,
                            addDrawingHistory = { action, strokes ->
                                addDrawingHistory(DrawingHistory(action, DrawingContent.PDFPage(page), strokes))
                            }
                        )
                    } else {
                        PDFPagerItemViewForORZO(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(verticalScrollableState),
                            uri = uri,
                            index = page,
                            renderer = renderer,
                            mutex = mutex,
                            imageLoadingScope = coroutineScope,
                            drawing = drawing,
                            addDrawingHistory = { action, strokes ->
                                addDrawingHistory(DrawingHistory(action, DrawingContent.PDFPage(page), strokes))
                            }
                        )
                    }
                }
            }

            // Declared after the pager inside the same Box, so it draws on top of the pages at the
            // bottom-left.
            CurrentPageInfoView(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomStart),
                currentPage = pagerState.currentPage,
                pageCount = pagerState.pageCount,
                visibleState = visibleState
            )
        }

        // The slider drives the same pagerState as swiping does, with previous and next page
        // labels from string resources.
        if (LocalIsClassMaterial.current && LocalIsFingerDrawingMode.current) {
            Divider()
            LSViewerSlider(
                pagerState = pagerState,
                prevTextRes = R.string.previous_page,
                nextTextRes = R.string.next_page
            )
        }
    }
}

/**
 * Fades its contents in and out by following visibleState. The caller owns that state and flips
 * its targetState; this composable only reads it.
 */
@Composable
private fun CurrentPageInfoView(
    modifier: Modifier,
    currentPage: Int,
    pageCount: Int,
    visibleState: MutableTransitionState<Boolean>
) {
    AnimatedVisibility(
        modifier = modifier,
        visibleState = visibleState,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            modifier = modifier
                .wrapContentSize()
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .background(
                    color = colorResource(R.color.gray_100).copy(alpha = 0.4f),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                )
        ) {
            // currentPage is zero-based and is shifted by one for display. Page index 0 of 12
            // pages reads "1/12".
            Text(
                text = "${currentPage + 1}/${pageCount}",
                color = colorResource(R.color.gray_10),
                style = ORZOTypography.BODY_400
            )
        }
    }
}

/**
 * A 302dp-wide card whose height animates to fit the number of problems. The header has back and
 * forward arrows that call movePageInfo with -1 and +1, a title and a close button. The body below
 * it follows plsPageUiState.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PDFExtensionPageInfoView(
    modifier: Modifier,
    plsPageUiState: PLSPageUiState,
    onCloseClick: () -> Unit,
    movePageInfo: (Int) -> Unit
) {
    // Starts at 128dp, and only a Success state changes it. Loading and Error keep whichever
    // height was set last, so the card does not jump while a new page loads.
    val heightSize = remember { mutableStateOf(128.dp) }

    LaunchedEffect(plsPageUiState) {
        if (plsPageUiState is PLSPageUiState.Success) {
            // Four or fewer problems fit the one-row, four-per-row layout at 128dp, and more than
            // four get 192dp. For example, 3 problems give 128dp, while 5 or 9 give 192dp.
            heightSize.value = if (plsPageUiState.textbookProblems.size <= 4) 128.dp else 192.dp
        }
    }

    // Animates toward heightSize whenever it changes, and the card's height below follows the
    // animated value frame by frame.
    val bodySize = animateDpAsState(
        targetValue = heightSize.value,
        label = "extensionPageBodySize"
    )

    Card(
        modifier = modifier
            .width(302.dp)
            .height(bodySize.value),
        shape = RoundedCornerShape(10.dp),
        elevation = 8.dp
    ) {
        // The header row comes first, then exactly one body branch chosen by the state.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                val isDisplayTitle = plsPageUiState is PLSPageUiState.Success
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(vertical = 16.dp)
                        .padding(start = 16.dp, end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Image(
                            painter = painterResource(R.drawable.ic_chevron_back),
                            contentDescription = "back",
                            modifier = Modifier
                                .padding(end = 7.dp)
                                .size(24.dp)
                                .padding(4.dp)
                                .clickSafe {
                                    // The back arrow sends a delta of -1 and the forward arrow
                                    // sends +1. The title text between them has a minimum width of
                                    // 80dp, so the arrows keep their place while the title is
                                    // empty outside Success.
                                    movePageInfo(-1)
                                }
                        )

                        val title = when (plsPageUiState) {
                            is PLSPageUiState.Success -> {
                                "${plsPageUiState.currentPDFExtensionPage}P 정답"
                            }

                            else -> ""
                        }
                        Text(
                            modifier = Modifier.widthIn(min = 80.dp),
                            text = title,
                            color = colorResource(R.color.gray_90),
                            style = ORZOTypography.BODY_500,
                            textAlign = TextAlign.Center
                        )

                        Image(
                            painter = painterResource(R.drawable.ic_chevron_forward),
                            contentDescription = "forward",
                            modifier = Modifier
                                .padding(start = 7.dp)
                                .size(24.dp)
                                .padding(4.dp)
                                .clickSafe {
                                    movePageInfo(1)
                                }
                        )

                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.oz_close),
                            contentDescription = "close",
                            modifier = Modifier
                                .size(24.dp)
                                .padding(4.dp)
                                .clickSafe {
                                    onCloseClick()
                                },
                            colorFilter = ColorFilter.tint(
                                color = colorResource(R.color.gray_100)
                            )
                        )
                    }
                )

                when {
                    // isDisplayTitle holds the result of the same is-check on the same value. That
                    // is why the explicit cast to Success holds here, even though it is not a
                    // smart cast.
                    isDisplayTitle -> {
                        val textbookProblems =
                            (plsPageUiState as PLSPageUiState.Success).textbookProblems
                        if (textbookProblems.isNotEmpty()) {
                            // At most four tiles per row, which matches the four-problem threshold
                            // used for the card's height.
                            FlowRow(
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                maxItemsInEachRow = 4
                            ) {
                                // Each answer tile keeps its own reveal toggle.
                                textbookProblems.forEach { problem ->
                                    PLSPagePDFExtensionAnswerView(problem = problem)
                                }
                            }
                        } else {
                            // weight(1f) lets the empty-page message fill the card height that is
                            // left, with the text centered in it.
                            Box(
                                modifier = Modifier.wrapContentWidth()
                                    .weight(1f)
                                    .padding(bottom = 16.dp),
                                content = {
                                    Text(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .align(Alignment.Center),
                                        text = stringResource(R.string.textbook_empty_page_info),
                                        color = colorResource(R.color.gray_70),
                                        style = ORZOTypography.BODY_500,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            )
                        }
                    }

                    // Loading is matched by equality, unlike Success and Error, which are matched
                    // by type.
                    plsPageUiState == PLSPageUiState.Loading -> {
                        Box(
                            modifier = Modifier.wrapContentSize()
                                .weight(1f)
                                .padding(bottom = 16.dp),
                            content = {
                                ORZOSimpleLoadingIndicator(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.Center)
                                )
                            }
                        )
                    }

                    // A state that matches none of the three branches gets no body, so only the
                    // header is shown.
                    plsPageUiState is PLSPageUiState.Error -> {
                        Box(
                            modifier = Modifier.wrapContentSize()
                                .weight(1f)
                                .padding(bottom = 16.dp),
                            content = {
                                Text(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(24.dp)
                                        .align(Alignment.Center),
                                    text = stringResource(R.string.textbook_page_info_exception),
                                    color = colorResource(R.color.gray_70),
                                    style = ORZOTypography.BODY_500,
                                    textAlign = TextAlign.Center
                                )
                            }
                        )
                    }
                }
            }
        )
    }
}

/**
 * A 260dp-wide card whose height wraps its content and is not animated. It has a grey header with
 * a centered title and a close button, followed by a body chosen by plsPageUiState.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PLSPageInfoView(
    modifier: Modifier,
    plsPageUiState: PLSPageUiState,
    onCloseClick: () -> Unit,
) {
    // Read during composition because colorResource is composable and cannot be called from inside
    // the drawBehind lambda. The lambda captures the resolved color.
    val borderColor = colorResource(R.color.gray_30)

    Card(
        modifier = modifier
            .padding(top = 8.dp)
            .width(260.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(10.dp),
        elevation = 8.dp,
        content = {
            Column {
                // The title is centered in the Box and the close button is aligned to its end, so
                // the two overlap the same full-width area instead of sharing it in a row.
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(R.color.gray_20))
                        .drawBehind {
                            // Bottom border of the header
                            drawLine(
                                color = borderColor,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = 1.dp.toPx()
                            )
                        },
                    content = {
                        Text(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(10.dp)
                                .align(Alignment.Center),
                            text = stringResource(R.string.textbook_action_page_info),
                            color = colorResource(R.color.gray_100),
                            style = ORZOTypography.BODY_400
                        )

                        IconButton(
                            onClick = { onCloseClick() },
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(24.dp)
                                .clip(CircleShape)
                                .align(Alignment.CenterEnd),
                            content = {
                                Image(
                                    painter = painterResource(R.drawable.oz_close),
                                    contentDescription = "close"
                                )
                            }
                        )
                    }
                )

                when {
                    // Here the branch condition is the is-check itself, so plsPageUiState is
                    // smart-cast and textbookProblems can be read directly.
                    plsPageUiState is PLSPageUiState.Success -> {
                        val textbookProblems = plsPageUiState.textbookProblems
                        if (textbookProblems.isNotEmpty()) {
                            // maxItemsInEachRow set to Int.MAX_VALUE means rows wrap only when the
                            // width runs out. With more than four problems the tiles start-align
                            // so that wrapped rows line up; with four or fewer they are centered.
                            // For example, 3 tiles sit centered and 6 tiles are left-aligned.
                            FlowRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(12.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                                horizontalArrangement = Arrangement.spacedBy(11.dp, if (textbookProblems.size > 4) Alignment.Start else Alignment.CenterHorizontally),
                                maxItemsInEachRow = Int.MAX_VALUE
                            ) {
                                // Each tile keeps its own reveal state and resets it when it
                                // receives a different problem.
                                textbookProblems.forEach { textbookProblem ->
                                    PLSPageInfoProblemItemView(problem = textbookProblem)
                                }
                            }
                        } else {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(24.dp),
                                text = stringResource(R.string.textbook_empty_page_info),
                                color = colorResource(R.color.gray_70),
                                style = ORZOTypography.BODY_500,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // The padding comes before fillMaxWidth, so the spinner fills the card width
                    // minus a 16dp inset on each side.
                    plsPageUiState == PLSPageUiState.Loading -> {
                        ORZOSimpleLoadingIndicator(
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth()
                        )
                    }

                    plsPageUiState is PLSPageUiState.Error -> {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(24.dp),
                            text = stringResource(R.string.textbook_page_info_exception),
                            color = colorResource(R.color.gray_70),
                            style = ORZOTypography.BODY_500,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    )
}

/**
 * A tile that shows the problem number and, when tapped, switches to the answers, with a darker
 * background while the answers are shown. Its toggle is remembered by position and not keyed on
 * the problem, so a tile at the same slot keeps its state when the problem list changes.
 */
@Composable
private fun PLSPagePDFExtensionAnswerView(
    problem: TextbookProblem,
) {
    val isAnswerVisible = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .size(48.dp)
            .then(
                Modifier
                    .border(width = 1.dp, color = colorResource(R.color.gray_40), shape = RoundedCornerShape(size = 8.dp))
                    .clip(RoundedCornerShape(size = 8.dp))
                    .background(color = colorResource(if (isAnswerVisible.value) R.color.gray_20 else R.color.gray_10))
            )
            .clickSafe { isAnswerVisible.value = !isAnswerVisible.value }
            .widthIn(min = 50.dp, max = 70.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Branches are checked in order. Answers are shown only when revealed and non-empty, and
        // the number only when hidden and titled. Every other case falls through to the
        // empty-answer text: revealed with no answers, or hidden with a null title.
        when {
            isAnswerVisible.value && problem.answers.isNotEmpty() -> {
                // Each answer shows its display text, and answers are joined
                // with the localized "or" string.
                val concatenatedAnswer = problem.answers.joinToString(separator = stringResource(R.string.or)) {
                    it.description
                }
                // Width is capped at 44dp with two lines and an ellipsis, so long joined answers
                // stay inside the small tile.
                Text(
                    modifier = Modifier
                        .widthIn(max = 44.dp),
                    text = concatenatedAnswer,
                    color = colorResource(R.color.gray_100),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = when (concatenatedAnswer.length) {
                        in 0..2 -> ORZOTypography.BODY_500
                        else -> ORZOTypography.BODY_200
                    }
                )
            }

            // problem.title is passed as the format argument of the problem-number string.
            !isAnswerVisible.value && problem.title != null -> {
                Text(
                    text = stringResource(R.string.format_problem_number_string, problem.title),
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.BODY_500,
                )
            }

            else -> {
                // This branch is also reached when answers are revealed but the list is empty, so
                // tapping a problem with no answers shows this text instead of a blank tile.
                Text(
                    text = stringResource(R.string.textbook_problem_empty_answer),
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.BODY_300,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * A 50dp tile with the same tap-to-reveal logic as the answer tile. It toggles through clickable,
 * always uses BODY_500 for the joined answers and has no width cap on the text.
 */
@Composable
private fun PLSPageInfoProblemItemView(problem: TextbookProblem) {
    val isAnswerVisible = remember { mutableStateOf(false) }

    // Resets the toggle whenever a different problem arrives at this position, so a reused slot
    // does not open already revealed. On first composition it sets false again, which changes
    // nothing.
    LaunchedEffect(problem) {
        isAnswerVisible.value = false
    }

    Box(
        modifier = Modifier
            .size(50.dp)
            .then(
                Modifier
                    .border(width = 1.dp, color = colorResource(R.color.gray_40), shape = RoundedCornerShape(size = 8.dp))
                    .clip(RoundedCornerShape(size = 8.dp))
                    .background(color = colorResource(if (isAnswerVisible.value) R.color.gray_20 else R.color.gray_10))
            )
            .clickable {
                // Flipping the state recomposes the tile, which swaps both its background color
                // and the branch shown below.
                isAnswerVisible.value = !isAnswerVisible.value
            }
            .widthIn(min = 50.dp, max = 70.dp),
        contentAlignment = Alignment.Center,
    ) {
        when {
            // Uses the same branch order as PLSPagePDFExtensionAnswerView, so
            // revealed-with-no-answers and hidden-without-title both fall through to the
            // empty-answer text.
            isAnswerVisible.value && problem.answers.isNotEmpty() -> {
                Text(
                    text = problem.answers.joinToString(separator = stringResource(R.string.or), transform = {
                        it.description
                    }),
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.BODY_500,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            !isAnswerVisible.value && problem.title != null -> {
                // The title is formatted into the problem-number string resource.
                Text(
                    text = stringResource(R.string.format_problem_number_string, problem.title),
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.BODY_500
                )
            }

            else -> {
                // BODY_300 and center alignment apply only to this fallback text.
                Text(
                    text = stringResource(R.string.textbook_problem_empty_answer),
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.BODY_300,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
