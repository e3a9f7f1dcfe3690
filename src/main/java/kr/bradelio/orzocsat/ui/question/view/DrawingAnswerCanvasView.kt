/*
 * Shows a screen where the user draws an answer over question images and saves it through
 * ProblemQuestionDetailViewModel. DrawingAnswerCanvasView builds a DrawingAnswerPageState from the
 * view model's question, plus one history traveler wired to that state's updateDrawing. The
 * toolbar and every canvas share that traveler, and each canvas adds a DrawingHistory entry tagged
 * with its item's content whenever its view reports an action. Items are laid out in left and
 * right columns; each one loads its images with Coil, reports the loaded height to the page state,
 * and hosts an Android view that DrawingCanvasViewFactory creates and DrawingCanvasViewConfigurer
 * updates. Saving hands the view model and page state to DrawingAnswerCreateAction, and
 * createDrawingAnswerUiState then drives a loading overlay and, on success, leaves the screen.
 */
package kr.bradelio.orzocsat.ui.question.view

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.QuestionImage
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.ORZOSwitch
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.ui.question.viewmodel.CreateDrawingAnswerUiState
import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingToolbar
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke
import kr.bradelio.orzocsat.viewer.component.drawing.rememberHistoryTravelerState

/**
 * Screen entry point; onBack is used both for the exit button and for leaving after a successful
 * save.
 */
@Composable
fun DrawingAnswerCanvasView(viewModel: ProblemQuestionDetailViewModel, onBack: () -> Unit) {
    val state = rememberDrawingAnswerPageState(viewModel.question)
    // A single traveler serves the whole screen, so the toolbar works on history entries added by
    // any canvas item, and changes it makes reach the page state through state::updateDrawing.
    val travelerState = rememberHistoryTravelerState(0, updateDrawing = state::updateDrawing)

    // Shown while the view model holds an error; an exception with a null message falls back to
    // the generic unknown-error string.
    viewModel.error?.let {
        ORZOAlertDialog(
            title = null,
            text = it.message ?: stringResource(R.string.exception_unknown_title),
            onDismiss = viewModel::dismissErrorDialog,
        )
    }

    // The save lambda is rebuilt on each recomposition and reads the current page state only when
    // it is invoked.
    Scaffold(
        topBar = {
            DrawingAnswerCanvasTopBar(
                isLoading = viewModel.createDrawingAnswerUiState == CreateDrawingAnswerUiState.LOADING,
                save = { saveDrawingAnswer(viewModel, state) },
                onBack = onBack
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The toolbar sits above the drawing content, so it stays in place while the content
            // below scrolls.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DrawingToolbar(
                    historyTravelerState = travelerState
                )

                // weight(1f) gives the content all the height left under the toolbar, which bounds
                // the vertical scroll inside DrawingAnswerContentView.
                DrawingAnswerContentView(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    state = state,
                    addDrawingHistory = { travelerState.addHistory(it) },
                )
            }

            // Declared after the Column in the same Box, so anything shown here draws on top of
            // the toolbar and canvases.
            when (viewModel.createDrawingAnswerUiState) {
                CreateDrawingAnswerUiState.LOADING -> {
                    // A translucent gray layer (40% alpha) with an empty click handler covers the
                    // content while the answer is being created.
                    ORZOLoadingIndicator(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.gray_60).copy(alpha = 0.4f))
                            .clickSafe { /* no-op */ }
                    )
                }

                CreateDrawingAnswerUiState.SUCCESS -> {
                    // Keyed on the UI state, so this runs once each time the state becomes
                    // SUCCESS: the screen is left first, then the view model is told the creation
                    // is complete.
                    LaunchedEffect(viewModel.createDrawingAnswerUiState) {
                        onBack()
                        viewModel.createDrawingAnswerComplete()
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Fixed 34dp bar with exit, title and save laid out with SpaceBetween, so the title stays between
 * the two buttons.
 */
@Composable
private fun DrawingAnswerCanvasTopBar(
    isLoading: Boolean,
    save: () -> Unit,
    onBack: () -> Unit,
) {
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp),
        backgroundColor = colorResource(R.color.gray_90),
        contentColor = colorResource(R.color.gray_100),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ORZOTextButton(
                size = ORZOButtonSize.S,
                appearance = ORZOButtonAppearance.Secondary,
                textRes = R.string.exit,
                onClick = onBack,
            )

            Text(
                text = stringResource(R.string.drawing_answer_canvas_title),
                modifier = Modifier.wrapContentSize(),
                color = colorResource(R.color.gray_10),
                style = ORZOTypography.BODY_500,
            )

            // Only the look of the save button follows isLoading; the same save callback is passed
            // in either case.
            val appearance = if (isLoading) {
                ORZOButtonAppearance.Disabled
            } else {
                ORZOButtonAppearance.Secondary
            }
            ORZOTextButton(
                modifier = Modifier.wrapContentSize(),
                size = ORZOButtonSize.S,
                appearance = appearance,
                textRes = R.string.drawing_answer_canvas_save_answer_button,
                onClick = save,
            )
        }
    }
}

/**
 * Scrollable body: question header, toggle, then one or two columns of canvases fed from
 * state.leftItems and state.rightItems.
 */
@Composable
private fun DrawingAnswerContentView(
    modifier: Modifier,
    state: DrawingAnswerPageState,
    addDrawingHistory: (DrawingHistory) -> Unit,
) {
    val scrollState = rememberScrollState()

    // The vertical scroll is applied before the background, so the gray fill covers the whole
    // scrolled content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(colorResource(R.color.gray_20)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProblemQuestionHeader(problemQuestion = state.problemQuestion)

        QuestionDrawingToggle(
            showQuestionDrawing = state.showQuestionDrawing,
            onChanged = state::toggleQuestionDrawing,
        )

        // Holds the row's measured height in pixels; it starts at 0, so the divider has no height
        // until the first size change arrives.
        val rowHeight = remember { mutableStateOf(0) }
        // onSizeChanged writes the new height into rowHeight, which recomposes the divider to
        // match the taller of the two columns.
        Row(
            modifier = Modifier.onSizeChanged { rowHeight.value = it.height },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With no right items this column's weight is the only one in the row, so it takes the
            // full width.
            CanvasColumn(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                list = state.leftItems,
                showQuestionDrawing = state.showQuestionDrawing,
                onImageLoaded = state::setImageHeight,
                addDrawingHistory = addDrawingHistory,
            )

            // The divider and right column appear together only when there is at least one right
            // item.
            if (state.rightItems.isNotEmpty()) {
                // Converts the measured pixel height to dp, e.g. 600 px at density 2.0 gives
                // 300.dp, so the line spans the full row.
                Divider(
                    modifier = Modifier
                        .height(with(LocalDensity.current) { rowHeight.value.toDp() })
                        .background(colorResource(R.color.gray_40))
                        .width(1.dp),
                )

                CanvasColumn(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    list = state.rightItems,
                    showQuestionDrawing = state.showQuestionDrawing,
                    onImageLoaded = state::setImageHeight,
                    addDrawingHistory = addDrawingHistory,
                )
            }
        }
    }
}

/**
 * Stacks one DrawingAnswerCanvas per item, centered horizontally with 8dp side padding; the same
 * toggle and callbacks go to every item.
 */
@Composable
private fun CanvasColumn(
    modifier: Modifier,
    list: List<DrawingAnswerPageState.CanvasItem>,
    showQuestionDrawing: Boolean,
    onImageLoaded: (QuestionImage, Int) -> Unit,
    addDrawingHistory: (DrawingHistory) -> Unit,
) {
    Column(
        modifier = modifier
            .background(colorResource(R.color.gray_20))
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        list.forEach { item ->
            DrawingAnswerCanvas(
                item = item,
                showQuestionDrawing = showQuestionDrawing,
                onImageLoaded = onImageLoaded,
                addDrawingHistory = addDrawingHistory,
            )
        }
    }
}

@Composable
private fun ProblemQuestionHeader(problemQuestion: ProblemQuestionState?) {
    // Renders nothing when either the page state's problemQuestion or its question is null.
    problemQuestion?.question?.let { question ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(R.color.gray_10))
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A Box so the source label can sit at the center-end over the header row instead of
            // taking its own line.
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                QuestionHeaderView(
                    from = question.from,
                    createdAt = question.createdAt,
                    isMine = false,
                )

                ProblemQuestionSourceView(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 24.dp),
                    sourceExamPaperTitle = question.sourceExamPaperShortTitle,
                    problemNumber = question.problemNumber,
                )
            }

            Spacer(Modifier.height(20.dp))

            Text(
                text = question.contents,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.BODY_500,
            )
        }
    }
}

/**
 * Label and switch aligned to the end; the switch reports the new value straight to onChanged, and
 * the displayed value comes back through showQuestionDrawing.
 */
@Composable
private fun QuestionDrawingToggle(
    showQuestionDrawing: Boolean,
    onChanged: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.gray_20))
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = stringResource(R.string.drawing_answer_canvas_show_question_drawing),
            color = colorResource(R.color.gray_90),
            style = ORZOTypography.BODY_400,
        )

        ORZOSwitch(
            checked = showQuestionDrawing,
            onCheckedChange = onChanged,
        )
    }
}

/**
 * Loads one item's images, then shows its drawing canvas; until the content image arrives only a
 * loading indicator is shown.
 */
@Composable
private fun DrawingAnswerCanvas(
    modifier: Modifier = Modifier,
    item: DrawingAnswerPageState.CanvasItem,
    showQuestionDrawing: Boolean,
    onImageLoaded: (QuestionImage, Int) -> Unit,
    addDrawingHistory: (DrawingHistory) -> Unit,
) {
    val context = LocalContext.current

    // Uses the app-wide Coil loader, so these requests go through its shared caches.
    val imageLoader = Coil.imageLoader(LocalContext.current)
    // Both drawables live in remembered state so a finished load recomposes this item;
    // answerCanvas is the canvas background, questionDrawing the optional overlay.
    val answerCanvas = remember { mutableStateOf<Drawable?>(null) }
    val questionDrawing = remember { mutableStateOf<Drawable?>(null) }

    LaunchedEffect(item.image.contentImageURL) {
        // The width is fixed at 900 px and the height is left undefined, so Coil derives the
        // height from the source's aspect ratio.
        val loadImageRequest = ImageRequest.Builder(context)
            .data(item.image.contentImageURL)
            .size(Size(900, Dimension.Undefined))
            .scale(Scale.FILL)
            .target(onSuccess = {
                answerCanvas.value = it
                it?.let {
                    // Reports the drawable's minimum height to the page state through
                    // onImageLoaded, so it can record the loaded size for this image.
                    onImageLoaded(item.image, it.minimumHeight)
                }
            })
            .build()

        // The load runs in this effect, so a new URL cancels the earlier one.
        imageLoader.execute(loadImageRequest)
    }

    // The question drawing is loaded only when the item has a drawing URL; without one the canvas
    // gets a null overlay.
    item.image.drawingDataImageURL?.let {
        // Keyed on the drawing URL, so a new URL starts a new load and the old one is cancelled
        // along with its effect.
        LaunchedEffect(it) {
            val questionDrawingRequest = ImageRequest.Builder(context)
                .data(it)
                .size(Size(900, Dimension.Undefined))
                .scale(Scale.FILL)
                .target(onSuccess = {
                    questionDrawing.value = it
                })
                .build()

            imageLoader.execute(questionDrawingRequest)
        }
    }

    // When the background is ready, the view's history callback is wrapped so each entry also
    // carries this item's content, which tells the shared traveler which item it belongs to.
    answerCanvas.value?.let {
        DrawingCanvas(
            backgroundImage = it,
            drawing = item.drawing,
            questionDrawingImage = questionDrawing.value,
            showQuestionDrawing = showQuestionDrawing,
            modifier = modifier,
            addDrawingHistory = { action: DrawingHistory.Action, strokes: List<ORZOStroke> ->
                addDrawingHistory(
                    DrawingHistory(
                        action = action,
                        content = item.content,
                        strokes = strokes
                    )
                )
            }
        )
    } ?: ORZOLoadingIndicator()
}

/**
 * Hosts the Android drawing view inside a padded, rounded, light box whose width limit is passed
 * on to the view.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
private fun DrawingCanvas(
    drawing: ORZODrawing,
    backgroundImage: Drawable,
    questionDrawingImage: Drawable?,
    showQuestionDrawing: Boolean,
    modifier: Modifier = Modifier,
    addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit,
) {
    // The view sits in a horizontal scroll, so a canvas wider than the box can be panned sideways.
    val scrollState = rememberScrollState()
    BoxWithConstraints(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(
                color = colorResource(R.color.gray_10),
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        // Available width in whole pixels, e.g. 400.dp at density 2.5 gives 1000; it is passed to
        // the configurer as parentWidth.
        val maxWidthPx = with(LocalDensity.current) {
            maxWidth.toPx().toInt()
        }

        // The factory object is remembered per callback instance; AndroidView calls its factory
        // only when it first creates the view.
        val canvasView = remember(addDrawingHistory) { drawingCanvasFactory(addDrawingHistory) }

        // The clip uses the same 4dp corners as the background so drawing strokes don't show past
        // the rounded edge.
        AndroidView(
            factory = canvasView,
            modifier = modifier
                .clip(RoundedCornerShape(4.dp))
                .horizontalScroll(scrollState),
            update = drawingCanvasUpdate(
                drawing = drawing,
                backgroundImage = backgroundImage,
                maxWidth = maxWidthPx,
                showQuestionDrawing = showQuestionDrawing,
                questionDrawingImage = questionDrawingImage,
                addDrawingHistory = addDrawingHistory
            )
        )
    }
}

/** Sends the drawn answer (or the reason it can't be built) to the view model. */
private fun saveDrawingAnswer(viewModel: ProblemQuestionDetailViewModel, state: DrawingAnswerPageState) =
    DrawingAnswerCreateAction(viewModel, state).invoke()

/**
 * Adapts the factory's callback to the list-based history callback, turning a null stroke list
 * into an empty one.
 */
private fun drawingCanvasFactory(
    addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit,
) = DrawingCanvasViewFactory { action, strokes -> addDrawingHistory(action, strokes.orEmpty()) }

/**
 * Builds the update block for AndroidView on every recomposition, carrying the current drawing,
 * images, width and toggle value to the view; stroke lists get the same null-to-empty handling as
 * in the factory.
 */
private fun drawingCanvasUpdate(
    drawing: ORZODrawing,
    backgroundImage: android.graphics.drawable.Drawable?,
    maxWidth: Int,
    showQuestionDrawing: Boolean,
    questionDrawingImage: android.graphics.drawable.Drawable?,
    addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit,
) = DrawingCanvasViewConfigurer(
    drawing = drawing,
    backgroundImage = backgroundImage,
    parentWidth = maxWidth,
    showQuestionDrawing = showQuestionDrawing,
    questionDrawingImage = questionDrawingImage,
    addDrawingHistory = { action, strokes -> addDrawingHistory(action, strokes.orEmpty()) },
)
