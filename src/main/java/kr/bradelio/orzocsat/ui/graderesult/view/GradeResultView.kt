/*
 * Renders the grading result screen in Compose. The entry composable collects the filter state and
 * nickname from GradeResultViewModel and the graded result from ALSViewerViewModel, then passes
 * plain values and callbacks down. The screen is one LazyColumn. Its first item is a header made
 * of an animated top bar, a 2x2 summary grid and a filter button. After it comes a column header
 * row with one row per problem, or a single empty message. The filter runs in a loop: the button
 * opens a dialog, a choice calls setFilter on the view model, the new state is collected back, and
 * the list is filtered again. Tapping a problem row leaves this screen and asks the viewer model
 * to move to that problem's page.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonIconAttribute
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultFilterState
import kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultViewModel
import kr.bradelio.orzocsat.util.extension.timeString
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

/**
 * Wires the two view models to the stateless screen. GradeResultViewModel is obtained through Hilt
 * unless the caller passes one. ALSViewerViewModel is always supplied by the caller. The only
 * mutable UI state held here is the dialog flag; everything below receives values and callbacks.
 */
@Composable
fun NewGradeResultView(
    onBack: () -> Unit,
    alsViewModel: ALSViewerViewModel,
    model: GradeResultViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so collection pauses while the lifecycle is below
    // started. The value is read when building GradeResultView, so a new filter recomposes this
    // scope.
    val filterState = model.filterState.collectAsStateWithLifecycle()

    // Dialog visibility lives here, not in the view model. remember keeps it across
    // recompositions, but it returns to closed whenever this composable leaves composition and
    // comes back.
    var openFilterDialog by remember {
        mutableStateOf(false)
    }

    // Starts as an empty string until the flow emits, so the top bar can first show the result
    // title with no nickname in front of it.
    val userNickname = model
        .userNicknameState
        .collectAsStateWithLifecycle(initialValue = "").value
    // Nullable. While it is null, GradeResultView draws nothing at all, including the back button.
    val gradeResult = alsViewModel.gradeResult.collectAsStateWithLifecycle().value

    // Drawn over the screen only while the flag is set. A filter choice and a plain dismiss both
    // end by calling onDismiss, which clears the flag.
    if (openFilterDialog) {
        FilterDialog(
            applyFilter = model::setFilter,
            onDismiss = { openFilterDialog = false }
        )
    }

    // The row callback first runs onBack to leave this screen, then asks the viewer model to move
    // to the page of the tapped problem. The id string is the row's problemId.
    GradeResultView(
        state = filterState.value,
        result = gradeResult,
        userNickname = userNickname,
        onBack = onBack,
        onFilterClick = { openFilterDialog = true },
        changePageWithProblem = {
            onBack()
            alsViewModel.pageChangeWithProblemId(it)
        }
    )
}

/**
 * Stateless body of the screen. It draws the problem list with its header and overlays a back
 * button, using only the values passed in, and renders nothing when result is null.
 */
@Composable
private fun GradeResultView(
    state: GradeResultFilterState,
    result: GradeResult?,
    userNickname: String,
    onBack: () -> Unit,
    onFilterClick: () -> Unit,
    changePageWithProblem: (String) -> Unit,
) {
    // Box stacks its children, so the IconButton declared after ProblemView is drawn above the
    // list and stays at the top start while the list scrolls beneath it.
    Box {
        if (result != null) {
            // problemsProvider rebuilds the filtered list on every call instead of passing one
            // fixed list; ProblemView calls it three times in each composition.
            ProblemView(
                state = state,
                problemsProvider = {
                    when(state) {
                        // Filtering keeps the original order. For example, results with isCorrect
                        // true, false, true give two rows under CORRECT and one under WRONG. ALL,
                        // and any other state, falls to the else branch and keeps all three.
                        GradeResultFilterState.CORRECT -> result.userProblemGradeResults.filter { it.isCorrect }
                        GradeResultFilterState.WRONG -> result.userProblemGradeResults.filter { !it.isCorrect }
                        else -> result.userProblemGradeResults
                    }
                },
                onClick = changePageWithProblem,
                header = {
                    Column {
                        // The title may be null; the top bar shows it as an empty string.
                        GradingViewTopBar(
                            result.title,
                            userNickname,
                        )
                        // All six arguments are positional Ints, so swapping two of them would
                        // still compile. Their order must match HeaderView's parameter list.
                        HeaderView(
                            result.applyCount,
                            result.userScore,
                            result.totalScore,
                            result.totalProblemCount,
                            result.correctProblemCount,
                            result.totalElapsedSeconds,
                        )
                        // Shows the current filter's label. Tapping it only raises onFilterClick,
                        // because the dialog is owned by NewGradeResultView.
                        FilterView(state, onFilterClick)
                    }
                }
            )
            // Sits in the free start area that the top bar's 56dp Spacer leaves for it, above the
            // title row.
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(4.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.oz_chevron_back),
                    contentDescription = "back",
                    tint = colorResource(id = R.color.gray_100)
                )
            }
        }
    }
}

/**
 * Draws the 180dp header bar as layered children of one Box. A looping Lottie animation sits at
 * the end, a 56dp title row at the top, the nickname greeting at the center start, and a faint
 * gradient along the bottom edge. Later children draw over earlier ones.
 */
@Composable
private fun GradingViewTopBar(
    title: String?,
    userNickname: String,
) {
    // Resolved during composition because stringResource is composable; the click lambda below
    // only captures the resolved string.
    val gradeCutUrl = stringResource(R.string.grade_view_action_button_grade_cut_url)
    // A new CustomTabsIntent with default builder settings is built on each recomposition.
    // launchUrl then opens the grade-cut page in a Custom Tab from the current context.
    val intent = CustomTabsIntent.Builder().build()
    val context = LocalContext.current

    // composition stays null until the raw resource loads. animateLottieCompositionAsState then
    // drives progress in an endless loop.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scoring))
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)

    // Zero elevation, so the bar casts no shadow of its own; the bottom gradient declared last is
    // the only shading along its lower edge.
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp),
        backgroundColor = colorResource(id = R.color.gray_10),
        contentColor = colorResource(id = R.color.gray_100),
        elevation = 0.dp,
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // A fixed 350dp square anchored at the end. FillWidth scales the animation to that
            // width, so its size does not follow the bar height.
            Column(
                Modifier
                    .size(350.dp)
                    .align(Alignment.CenterEnd)
            ) {
                LottieAnimation(
                    composition = composition,
                    progress = progress,
                    contentScale = ContentScale.FillWidth,
                )
            }
            // Declared after the animation, so it draws above it. The 56dp Spacer keeps the start
            // free for the overlaid back button, and the weighted title is centered between that
            // Spacer and the action button.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.size(56.dp))
                Text(
                    text = title ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.gray_100),
                    style = ORZOTypography.BODY_400,
                    textAlign = TextAlign.Center,
                )
                // Opens gradeCutUrl in a Custom Tab. toUri parses the resource string as it
                // stands.
                ORZOTextButton(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 12.dp),
                    size = ORZOButtonSize.S,
                    appearance = ORZOButtonAppearance.Secondary,
                    textRes = R.string.grade_view_action_button_grade_cut,
                    onClick = {
                        intent.launchUrl(context, gradeCutUrl.toUri())
                    }
                )
            }
            // Places the nickname and the fixed result title side by side at the vertical center
            // of the bar's start. Both use the same style, so Top alignment lines up their first
            // lines.
            Row(
                Modifier
                    .wrapContentSize()
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterStart),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = userNickname,
                    color = colorResource(id = R.color.orzo_blue_60),
                    style = ORZOTypography.HEADLINE_800,
                )
                Text(
                    text = stringResource(id = R.string.grade_result_title),
                    color = colorResource(id = R.color.gray_100),
                    style = ORZOTypography.HEADLINE_800,
                )
            }
            // An 80dp strip at the bottom that fades from fully transparent to 5% black. It is
            // declared last, so it draws over the animation.
            Box(
                Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(id = R.color.black).copy(alpha = 0f),
                                colorResource(id = R.color.black).copy(alpha = 0.05f)
                            )
                        )
                    )
                    .align(Alignment.BottomCenter)
            )
        }

    }
}

/**
 * Lays out four summary cards in a 2x2 grid, and weight(1f) makes the two cards in each row share
 * its width equally. For example, 17 correct out of 20 is passed to format_correct_and_total_count
 * as (17, 20).
 */
@Composable
private fun HeaderView(
    applyCount: Int,
    userScore: Int,
    totalScore: Int,
    totalProblemCount: Int,
    correctProblemCount: Int,
    totalElapsedSeconds: Int,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            HeaderItemView(
                Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                R.drawable.oz_edit,
                R.string.grade_result_correct_count_title,
                stringResource(
                    id = R.string.format_correct_and_total_count,
                    correctProblemCount,
                    totalProblemCount,
                )
            )
            HeaderItemView(
                Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                R.drawable.oz_notebook,
                R.string.grade_result_score_title,
                stringResource(
                    id = R.string.format_score_and_perfect_score,
                    userScore,
                    totalScore,
                )
            )
        }
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // Elapsed time is formatted by the Int extension timeString rather than by a string
            // resource, the same way problem rows format their times.
            HeaderItemView(
                Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                R.drawable.oz_time,
                R.string.grade_result_elapsed_seconds_title,
                totalElapsedSeconds.timeString(),
            )
            HeaderItemView(
                Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                R.drawable.oz_readbook,
                R.string.grade_result_apply_count_title,
                stringResource(
                    id = R.string.grade_result_apply_count_format,
                    applyCount,
                )
            )
        }
    }
}

/**
 * Public summary card with an icon tile, a title that takes the remaining width, and a value on
 * the right. The title is a string resource id, while content is an already formatted string, so
 * callers format numbers themselves.
 */
@Composable
fun HeaderItemView(
    modifier: Modifier,
    icon: Int,
    title: Int,
    content: String,
    contentTextColor: Int = R.color.gray_90,
    padding: PaddingValues = PaddingValues(8.dp),
) {
    // Modifier order sets the box model. The first padding works as an outer margin outside the
    // border, the border is drawn around what remains, and the last padding insets the content.
    // With the default 8dp padding, two weighted cards in a row end up 16dp apart.
    Row(
        modifier = modifier
            .padding(padding)
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.gray_30),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(start = 12.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 32dp rounded tile. clip comes before background so the fill takes the rounded shape,
        // and the 16dp icon is centered inside it.
        Box(
            Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(id = R.color.orzo_blue_20))
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                tint = colorResource(id = R.color.orzo_blue_60)
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) makes the title absorb the leftover width, which pushes the content text to
        // the end edge.
        Text(
            text = stringResource(id = title),
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.BODY_400,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = content,
            modifier = Modifier
                .wrapContentSize(),
            color = colorResource(id = contentTextColor),
            style = ORZOTypography.HEADLINE_400,
        )
    }
}

/**
 * Builds the scrolling list. It holds the caller's header item, then either a column header plus
 * one row per problem or a single empty-message item.
 */
@Composable
private fun ProblemView(
    state: GradeResultFilterState,
    problemsProvider: () -> List<UserProblemGradeResult>,
    onClick: (String) -> Unit,
    header: @Composable LazyItemScope.() -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()

    val configuration = LocalConfiguration.current
    // remember has no keys, so the orientation is read once at first composition and that value is
    // kept across later recompositions.
    val isPortrait by remember {
        mutableStateOf(configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
    }

    // WRONG picks the only-wrong message; the else branch serves both CORRECT and ALL.
    val emptyMessage = when (state) {
        GradeResultFilterState.WRONG -> R.string.grade_result_only_wrong_empty_message
        else -> R.string.grade_result_only_correct_empty_message
    }

    // Go back to the top whenever the shown problems change
    LaunchedEffect(problemsProvider()) {
        // The effect key is the list itself, compared with equals, so the effect restarts only
        // when the provider returns a different list. Switching from ALL to CORRECT when every
        // answer is correct yields an equal list and keeps the scroll position. scrollToItem(0)
        // jumps to the header item without animation.
        coroutineScope.launch {
            lazyListState.scrollToItem(0)
        }
    }

    // The 52dp bottom content padding leaves empty space below the last item when the list is
    // scrolled to its end.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(bottom = 52.dp),
    ) {
        item {
            header()
        }
        // apply works on the list from one provider call, while items calls the provider again.
        // Both calls read the same state in this composition, so they yield the same problems.
        problemsProvider().apply {
            if (isNotEmpty()) {
                // The column header is an ordinary item, not a sticky one, so it scrolls away with
                // the rows.
                item {
                    ProblemHeader()
                }

                // No key is given, so rows are identified by position. Each row passes its
                // problem's id back through onClick.
                items(problemsProvider()) {
                    ProblemItemView(
                        it,
                        onClick = onClick
                    )
                }
            }
            else {
                // Reached only when the filter leaves no problems; the message chosen above and
                // the orientation read at first composition are passed along.
                item {
                    ProblemEmptyMessage(
                        emptyMessage = emptyMessage,
                        isPortrait = isPortrait,
                    )
                }
            }
        }
    }
}

/**
 * Reuses the row layout with onClick left null, so the trailing 40dp slot becomes a Spacer instead
 * of the chevron.
 */
@Composable
internal fun ProblemHeader() {
    // The header supplies its labels as text, including those of the 80dp review-note and 40dp
    // result cells, so the columns stay aligned.
    ProblemItemView(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colorResource(id = R.color.gray_10))
            .padding(horizontal = 24.dp, vertical = 12.dp),
        number = stringResource(R.string.grade_result_sticky_header_problem_number),
        score = stringResource(R.string.grade_result_sticky_header_problem_score),
        wrongRate = stringResource(R.string.grade_result_sticky_header_problem_wrong_rate),
        elapsedSeconds = stringResource(R.string.grade_result_sticky_header_problem_elapsed_seconds),
        category = stringResource(R.string.grade_result_sticky_header_problem_category),
        reviewNote = ComposableSingletonsGradeResultViewKt.reviewNoteTagHeaderCell,
        resultIcon = ComposableSingletonsGradeResultViewKt.isCorrectHeaderCell,
    )
}

/**
 * Maps one graded problem onto the shared row layout. Numbers become strings, the row background
 * and result icon switch on isCorrect, and tapping anywhere in the row reports problemId.
 */
@Composable
private fun ProblemItemView(
    result: UserProblemGradeResult,
    onClick: (String) -> Unit,
) {
    // Padding comes before border, so the 24dp sides sit outside the outline. clip comes before
    // clickable and background, which keeps the ripple and the fill inside the rounded corners.
    // The final 12dp vertical padding insets the cells.
    ProblemItemView(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 24.dp)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.gray_30),
                shape = RoundedCornerShape(4.dp),
            )
            .clip(RoundedCornerShape(4.dp))
            .clickable { onClick(result.problemId) }
            .background(
                colorResource(
                    id = if (result.isCorrect) R.color.gray_10
                    else R.color.gray_20
                )
            )
            .padding(vertical = 12.dp),
        number = result.problemNumber.toString(),
        score = result.score.toString(),
        wrongRate = result.metaData.wrongRate?.let {
            // wrongRate is a fraction, and toInt truncates toward zero, so 0.237 becomes 23 before
            // formatting. A null rate gives an empty cell.
            stringResource(
                id = R.string.format_percent,
                (it * 100).toInt(),
            )
        } ?: "",
        elapsedSeconds = result.elapsedSeconds.timeString(),
        category = result.categoryString ?: "",
        onClick = onClick,
        reviewNote = {
            result.reviewNoteTags
                ?.mapNotNull { it.asResource }
                ?.takeIf { it.isNotEmpty() }
                ?.let { resources ->
                    Image(
                        painter = painterResource(id = resources.first()),
                        null,
                        Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(
                            colorResource(R.color.orzo_blue_60)
                        ),
                    )
                    // Only the first tag's icon is drawn, and the rest are shown as a count. For
                    // example, three mapped tags show the first icon and pass 2 to the count
                    // format. Tags whose asResource is null are dropped before counting, and when
                    // none remain the cell stays empty.
                    if (resources.size > 1) {
                        Text(
                            text = stringResource(
                                id = R.string.grade_result_review_note_count_format,
                                resources.size - 1,
                            ),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(start = 4.dp),
                            color = colorResource(id = R.color.gray_80),
                            style = ORZOTypography.BODY_400,
                            textAlign = TextAlign.Center
                        )
                    }
                }
        },
        resultIcon = {
            Icon(
                painter = painterResource(
                    id = if (result.isCorrect) R.drawable.oz_circle
                    else R.drawable.oz_close
                ),
                contentDescription = null,
                Modifier
                    .size(18.dp)
                    .align(Alignment.Center),
                tint = colorResource(
                    if (result.isCorrect) R.color.orzo_blue_60
                    else R.color.sub_red
                )
            )
        }
    )
}

/**
 * Shared row layout for the column header and for every problem row. The left Row holds
 * fixed-width cells of 40, 80, 80 and 80dp, then a weighted one-line category. A second Row
 * anchored at the end overlays the review-note, result and trailing cells. The header calls this
 * with the same widths, so labels sit over their values.
 */
@Composable
private fun ProblemItemView(
    modifier: Modifier,
    number: String,
    score: String,
    wrongRate: String?,
    elapsedSeconds: String,
    category: String?,
    onClick: ((String) -> Unit)? = null,
    reviewNote: @Composable RowScope.() -> Unit,
    resultIcon: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        Row(
            Modifier
                .padding(end = 80.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = number,
                modifier = Modifier
                    .width(40.dp)
                    .wrapContentHeight(),
                color = colorResource(id = R.color.gray_80),
                style = ORZOTypography.BODY_400,
                textAlign = TextAlign.Center
            )
            Text(
                text = score,
                modifier = Modifier
                    .width(80.dp)
                    .wrapContentHeight(),
                color = colorResource(id = R.color.gray_80),
                style = ORZOTypography.BODY_400,
                textAlign = TextAlign.Center
            )
            // Cells are drawn in this order, with elapsed time before wrong rate, not in parameter
            // order. Both callers pass these arguments by name, so each header label stays over
            // its own value.
            Text(
                text = elapsedSeconds,
                modifier = Modifier
                    .width(80.dp)
                    .wrapContentHeight(),
                color = colorResource(id = R.color.gray_80),
                style = ORZOTypography.BODY_400,
                textAlign = TextAlign.Center
            )
            Text(
                text = wrongRate ?: "",
                modifier = Modifier
                    .width(80.dp)
                    .wrapContentHeight(),
                color = colorResource(id = R.color.gray_80),
                style = ORZOTypography.BODY_400,
                textAlign = TextAlign.Center
            )
            // The category takes whatever width is left and is cut to one line with an ellipsis.
            Text(
                text = category ?: "",
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .padding(horizontal = 15.dp),
                color = colorResource(id = R.color.gray_80),
                style = ORZOTypography.BODY_400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Row(
            Modifier
                .wrapContentSize()
                .align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                Modifier
                    .width(80.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                reviewNote()
            }
            Box(
                Modifier
                    .width(40.dp)
                    .wrapContentHeight(),
                Alignment.Center
            ) {
                resultIcon()
            }
            // With onClick null, as in the header, a 40dp Spacer fills the slot. Otherwise a 16dp
            // chevron with 12dp padding on each side also takes 40dp, so header and rows keep the
            // same right-hand widths.
            if (onClick == null) {
                Spacer(
                    modifier = Modifier
                        .width(40.dp)
                )
            }
            else {
                Icon(
                    painter = painterResource(id = R.drawable.oz_chevron_forward),
                    contentDescription = null,
                    Modifier
                        .padding(horizontal = 12.dp)
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = colorResource(
                        id = R.color.gray_60
                    )
                )
            }
        }
    }
}

/**
 * Filter button aligned to the end of the list header; its label follows the current filter state.
 */
@Composable
private fun FilterView(
    state: GradeResultFilterState,
    onClick: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 24.dp,
                end = 24.dp,
                bottom = 4.dp,
            )
    ) {
        ORZOTextButton(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterEnd),
            size = ORZOButtonSize.M,
            appearance = ORZOButtonAppearance.SecondaryOutlined,
            textRes = when(state) {
                // This when has no else, so it must stay exhaustive: adding a
                // GradeResultFilterState value stops this code from compiling until that value
                // gets a label.
                GradeResultFilterState.WRONG -> R.string.grade_result_review_filter_only_wrong
                GradeResultFilterState.ALL -> R.string.grade_result_review_filter_all
                GradeResultFilterState.CORRECT -> R.string.grade_result_review_filter_only_correct
            },
            iconAttribute = ORZOButtonIconAttribute(
                iconRes = R.drawable.oz_chevron_down,
                iconTintColorRes = R.color.gray_80,
            ),
            onClick = onClick,
        )
    }
}

/**
 * Lists the three filter choices, and each one applies its state through applyFilter before
 * dismissing. A back press or a tap outside only dismisses, which leaves the filter unchanged.
 */
@Composable
private fun FilterDialog(
    applyFilter: (GradeResultFilterState) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Column() {
                FilterItem(
                    textRes = R.string.grade_result_review_filter_all,
                    onClick = {
                        applyFilter(GradeResultFilterState.ALL)
                        onDismiss()
                    },
                )
                ORZODivider()
                FilterItem(
                    textRes = R.string.grade_result_review_filter_only_correct,
                    onClick = {
                        applyFilter(GradeResultFilterState.CORRECT)
                        onDismiss()
                    },
                )
                ORZODivider()
                FilterItem(
                    textRes = R.string.grade_result_review_filter_only_wrong,
                    onClick = {
                        applyFilter(GradeResultFilterState.WRONG)
                        onDismiss()
                    },
                )
            }
        },
        modifier = Modifier
            .width(200.dp)
            .wrapContentHeight(),
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        ),
    )
}

/**
 * The whole 200dp-wide text is the click target. clickable comes before padding, so the 16dp
 * vertical padding is part of the tappable area.
 */
@Composable
private fun FilterItem(
    @StringRes textRes: Int,
    onClick: () -> Unit,
) {
    Text(
        text = stringResource(id = textRes),
        Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp)
            .width(200.dp),
        color = colorResource(id = R.color.gray_80),
        style = ORZOTypography.BODY_400,
        textAlign = TextAlign.Center,
    )
}

/**
 * Holds a list and a click handler so that a list item can be drawn by index.
 */
class ProblemItemContent(
    private val items: List<Any?>,
    private val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        @Suppress("unused") scope: LazyItemScope,
        index: Int,
    ) {
        // The element at index is cast to UserProblemGradeResult. An index outside the list
        // throws, and a null or an element of another type fails the cast. Each row is followed by
        // an 8dp gap.
        ProblemItemView(result = items[index] as UserProblemGradeResult, onClick = onClick)
        Spacer(modifier = Modifier.height(8.dp))
    }
}
