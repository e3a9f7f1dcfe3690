/*
 * Builds the student grading screen: a header with a confirm button, a table of the student's
 * problems followed by the selected problem's content, and a bottom bar with a slider and
 * previous/next buttons. All data is read from ALSViewerViewModel flows, and user actions go back
 * to it through selectStudentGradingProblem or saveStudentGrading. The new selection then flows
 * back down to highlight a table row, place the slider and show the content. One PagerState is
 * shared by the slider and the content view: page changes select a problem, and the end of a
 * slider drag scrolls the pager. The grading status decides when the screen leaves, because system
 * back presses are swallowed here.
 */
package kr.bradelio.orzocsat.ui.studentgrading

import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.StudentGradingStatus
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.extension.tapGesturesDisabled
import kr.bradelio.orzocsat.util.extension.timeString
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.StudentGradingHeaderUiState

/**
 * Collects every view model flow as lifecycle-aware state, so each emission recomposes only the
 * readers of that value. onBack is called only when the grading status reports DONE.
 */
@Composable
fun StudentGradingView(
    alsViewModel: ALSViewerViewModel = hiltViewModel(),
    onBack: () -> Unit
) {
    // Set by the header when confirm is pressed while some problem is still unscored. Cleared by
    // the dialog's dismiss request or its confirm button.
    val showConfirmDialog = remember { mutableStateOf(false) }
    // Held here rather than in the content item, so its value is kept when the lazy content item
    // is recomposed for another problem.
    val dropdownExpanded = remember { mutableStateOf(false) }

    val userExamPaperTitle: String? by alsViewModel.userExamPaperTitle.collectAsStateWithLifecycle()
    val userProblems: List<UserProblem>? by alsViewModel.userProblemsForStudentGrading.collectAsStateWithLifecycle()
    val selectedUserProblem: UserProblem? by alsViewModel.selectedUserProblemForStudentGrading.collectAsStateWithLifecycle()
    val showingExplanation: Uri? by alsViewModel.showingExplanationForStudentGrading.collectAsStateWithLifecycle()
    val availablePDFExplanation: Uri? by alsViewModel.availablePDFExplanation.collectAsStateWithLifecycle()
    val studentGradingStatus: StudentGradingStatus? by alsViewModel.studentGradingStatus.collectAsStateWithLifecycle()
    val studentGradingHeaderUiState: StudentGradingHeaderUiState by alsViewModel.studentGradingHeaderUiState.collectAsStateWithLifecycle()

    // The page count is a lambda that reads userProblems, so the pager follows the list as it
    // loads. A null list gives 0 pages.
    val pagerState = rememberPagerState(pageCount = { userProblems?.size ?: 0 })

    // Back presses are swallowed while grading
    BackHandler(enabled = true) {}
    // Keyed on the status value, so the effect restarts each time a different status is emitted. A
    // null status launches nothing.
    studentGradingStatus?.let {
        LaunchedEffect(studentGradingStatus) {
            when (it.status) {
                // The only place in the shown code that leaves the screen.
                StudentGradingStatus.Status.DONE -> {
                    onBack()
                }
                // Jumps the selection to the first id of the status's list. first() needs that
                // list to be non-empty.
                StudentGradingStatus.Status.IN_PROGRESS -> {
                    alsViewModel.selectStudentGradingProblem(it.userProblemIds.first())
                }
                else -> Unit
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.gray_20))
    ) {
        StudentGradingHeaderView(
            state = studentGradingHeaderUiState,
            save = { alsViewModel.saveStudentGrading() },
            onDialogShown = { showConfirmDialog.value = true }
        )
        // weight(1f) gives the list all the height left between the header and the slider bar, so
        // the slider stays pinned to the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f).padding(horizontal = 24.dp)
        ) {
            // The title, header and every problem row sit inside a single lazy item. They are
            // therefore composed together rather than lazily row by row.
            item {
                Column {
                    ProblemListTitleView(userExamPaperTitle)
                    ProblemListHeaderView()
                    userProblems?.forEach { userProblem ->
                        ProblemListComponentView(
                            isSelected = selectedUserProblem?.id == userProblem.id,
                            problem = userProblem,
                            onUserProblemSelected = { id -> alsViewModel.selectStudentGradingProblem(id) }
                        )
                    }
                }
            }
            // The content item exists only while a problem is selected. With no selection, the
            // list ends after the table.
            selectedUserProblem?.let {
                item {
                    ProblemContentView(
                        pagerState = pagerState,
                        userProblem = it,
                        dropdownExpanded = dropdownExpanded,
                        availablePDFExplanation = availablePDFExplanation,
                        showingExplanation = showingExplanation,
                        alsViewModel = alsViewModel
                    )
                }
            }
        }
        ORZODivider()
        // The slider position is the selected problem's index in the list. For example, selecting
        // the third problem gives 2f, and a null list gives 0f. Slider moves and pager page
        // changes both arrive through onValueChange.
        StudentGradingSlider(
            pagerState = pagerState,
            sliderPosition = userProblems?.indexOf(selectedUserProblem)?.toFloat() ?: 0f,
            onValueChange = { sliderValue ->
                userProblems?.let {
                    // toInt() truncates, so a drag value of 2.7 selects index 2. The selection
                    // only changes when the drag crosses a whole number.
                    val selectedUserProblemIndex = sliderValue.toInt()
                    alsViewModel.selectStudentGradingProblem(it[selectedUserProblemIndex].id)
                }
            }
        )
    }

    // Shown as a separate window above the column. Its confirm button only closes it and does not
    // save.
    if (showConfirmDialog.value) {
        Dialog(
            onDismissRequest = { showConfirmDialog.value = false }
        ) {
            StudentGradingConfirmDialogView(
                onDialogDismiss = { showConfirmDialog.value = false }
            )
        }
    }
}

@Composable
private fun StudentGradingHeaderView(
    modifier: Modifier = Modifier,
    state: StudentGradingHeaderUiState,
    save: () -> Unit,
    onDialogShown: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth().wrapContentHeight().background(colorResource(R.color.gray_10)),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Only the Success state draws a title and a button. Any other state leaves an empty gray
        // bar.
        if (state is StudentGradingHeaderUiState.Success) {
            Text(
                text = stringResource(state.titleRes),
                modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
                color = colorResource(R.color.gray_100),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400
            )
            // Saving is only possible when every problem has a score. Otherwise the button opens
            // the confirm dialog instead.
            ORZOTextButton(
                modifier = Modifier.padding(end = 25.dp),
                size = ORZOButtonSize.M,
                appearance = ORZOButtonAppearance.Primary,
                text = stringResource(R.string.class_student_grading_header_confirm),
                onClick = {
                    if (state.problemAllScored) {
                        save()
                    } else {
                        onDialogShown()
                    }
                }
            )
        }
    }
}

@Composable
private fun StudentGradingConfirmDialogView(onDialogDismiss: () -> Unit) {
    // Fixed 440 by 196 dp card. The column inside is padded but not scrollable, so longer strings
    // must fit within this size.
    Surface(
        modifier = Modifier.size(width = 440.dp, height = 196.dp),
        shape = RoundedCornerShape(12.dp),
    ) {
        Column(
            modifier = Modifier.wrapContentSize().padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.class_student_grading_confirm_dialog_title),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.HEADLINE_500
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.class_student_grading_confirm_dialog_description),
                color = colorResource(R.color.gray_90),
                style = ORZOTypography.BODY_500
            )
            Spacer(modifier = Modifier.height(40.dp))
            // Calls only the dismiss callback, so the dialog is informational and returns the user
            // to the unscored problems.
            ORZOTextButton(
                modifier = Modifier.fillMaxWidth(),
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.Primary,
                paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                text = stringResource(R.string.confirm),
                onClick = onDialogDismiss
            )
        }
    }
}

@Composable
private fun ProblemListTitleView(examPaperTitle: String?) {
    // A null title renders as an empty string, so the bar keeps its height while the title loads.
    Text(
        text = examPaperTitle.orEmpty(),
        modifier = Modifier.fillMaxWidth()
            .background(colorResource(R.color.gray_10))
            .padding(horizontal = 24.dp, vertical = 16.dp),
        textAlign = TextAlign.Start,
        style = ORZOTypography.HEADLINE_500
    )
}
/**
 * The six header cells must match the six content cells of ProblemListComponentView, in the same
 * order, for the columns to line up. The trailing 60 dp spacer matches the width of the chevron
 * box in each row.
 */
@Composable
private fun ProblemListHeaderView() {
    Column {
        Row(
            modifier = Modifier.height(55.dp).fillMaxWidth().background(colorResource(R.color.gray_20)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProblemListHeaderItemView(
                stringResource(R.string.class_student_grading_problem_number)
            )
            ProblemListHeaderItemView(
                stringResource(R.string.class_student_grading_problem_answer)
            )
            ProblemListHeaderItemView(
                stringResource(R.string.class_student_grading_problem_user_answer)
            )
            ProblemListHeaderItemView(
                stringResource(R.string.class_student_grading_problem_elapsed_time)
            )
            ProblemListHeaderItemView(
                stringResource(R.string.class_student_grading_problem_point)
            )
            ProblemListHeaderItemView(
                stringResource(R.string.class_student_grading_problem_score)
            )
            Spacer(modifier = Modifier.width(60.dp))
        }
        ORZODivider(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.gray_30))
        )
    }
}
/**
 * Each cell takes an equal weight share of the row, followed by a 1 dp by 22 dp vertical divider.
 * Content rows have no such dividers.
 */
@Composable
private fun RowScope.ProblemListHeaderItemView(text: String) {
    Text(
        text = text,
        modifier = Modifier.weight(1f).padding(16.dp),
        color = colorResource(R.color.gray_80),
        textAlign = TextAlign.Center,
        style = ORZOTypography.BODY_400
    )
    ORZODivider(
        modifier = Modifier
            .size(width = 1.dp, height = 22.dp)
            .background(colorResource(R.color.gray_30))
    )
}
/**
 * Selection is shown only by the background color. Tapping anywhere on the row passes the
 * problem's id upward rather than selecting it locally.
 */
@Composable
private fun ProblemListComponentView(
    isSelected: Boolean,
    problem: UserProblem,
    onUserProblemSelected: (id: String) -> Unit
) {
    Column {
        Row(
            modifier = Modifier.background(
                if (isSelected) colorResource(R.color.orzo_blue_20)
                else colorResource(R.color.gray_10)
            ).clickable {
                onUserProblemSelected(problem.id)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProblemListContentItemView(problem.problem.problemNumber.toString())
            ProblemListContentItemView(
                problem.problem.answerDescription.ifEmpty {
                    stringResource(R.string.class_student_grading_problem_answer_description)
                }
            )
            ProblemListContentItemView(
                problem.userAnswer?.rawValue ?: stringResource(R.string.class_student_grading_problem_user_answer_refer)
            )
            ProblemListContentItemView(problem.elapsedSeconds.timeString())
            ProblemListContentItemView(problem.problem.score.toString())
            // An unscored problem shows "-". A scored one formats its score into a resource
            // string.
            ProblemListContentItemView(problem.userScore?.let {
                stringResource(R.string.class_student_grading_problem_user_score, it.score)
            } ?: "-")
            Box(
                modifier = Modifier.width(60.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.oz_chevron_forward),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(R.color.gray_70)
                )
            }
        }
        ORZODivider(modifier = Modifier.fillMaxWidth())
    }
}
@Composable
private fun RowScope.ProblemListContentItemView(text: String) {
    Text(
        text = text,
        modifier = Modifier.weight(1f).padding(vertical = 14.dp),
        color = colorResource(R.color.gray_100),
        textAlign = TextAlign.Center,
        style = ORZOTypography.BODY_400
    )
}

/**
 * Both buttons scroll the pager rather than changing the selection directly. The page change is
 * then reported through onValueChange, so the pager and the selection stay in step.
 */
@Composable
fun StudentGradingSlider(
    pagerState: PagerState,
    sliderPosition: Float,
    onValueChange: (Float) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The slider range ends at the last page index: 5 pages gives 0..4. With 0 pages it uses 1, so
    // the range 0..1 is still non-empty while the slider is disabled.
    val lastPageIndex = if (pagerState.pageCount > 0) {
        pagerState.pageCount - 1
    } else {
        1
    }
    // Keyed on the pager state only, so one collector runs for the screen's lifetime.
    // distinctUntilChanged stops repeat reports of the same page, such as those during
    // recomposition. Each new page is reported as a float index.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged()
            .collect { currentIndex ->
                onValueChange(currentIndex.toFloat())
            }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.gray_10)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        // The Disabled appearance is set only when there are no pages. The click handler still
        // guards page 0, so pressing previous on the first page does nothing.
        ORZOTextButton(
            size = ORZOButtonSize.S,
            appearance = if (pagerState.pageCount > 0) ORZOButtonAppearance.Secondary else ORZOButtonAppearance.Disabled,
            textRes = R.string.class_student_grading_slider_prev,
            onClick = {
                if (pagerState.currentPage != 0) {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                }
            }
        )
        Spacer(modifier = Modifier.width(12.dp))
        // steps = 0 makes the slider continuous. Whole-number snapping comes from the truncation
        // in the caller's onValueChange.
        Slider(
            value = sliderPosition,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f, true)
                .wrapContentHeight()
                .tapGesturesDisabled(),
            enabled = pagerState.pageCount > 0,
            valueRange = 0f..lastPageIndex.toFloat(),
            steps = 0,
            onValueChangeFinished = {
                coroutineScope.launch {
                    // Runs when a drag ends and jumps the pager without animation to the truncated
                    // position of the latest composition. That position already reflects the
                    // selection the drag made, so the pager catches up with the slider.
                    pagerState.scrollToPage(sliderPosition.toInt())
                }
            },
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = colorResource(R.color.gray_70),
                inactiveTrackColor = colorResource(R.color.gray_40)
            )
        )
        Spacer(modifier = Modifier.width(12.dp))
        ORZOTextButton(
            size = ORZOButtonSize.S,
            appearance = if (pagerState.pageCount > 0) ORZOButtonAppearance.Secondary else ORZOButtonAppearance.Disabled,
            textRes = R.string.class_student_grading_slider_next,
            onClick = {
                if (pagerState.currentPage != lastPageIndex) {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            }
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}

/**
 * The selected problem's content (explanation, drawing and score picker) below the problem list.
 */
@Composable
private fun LazyItemScope.ProblemContentView(
    pagerState: PagerState,
    userProblem: UserProblem,
    dropdownExpanded: MutableState<Boolean>,
    availablePDFExplanation: Uri?,
    showingExplanation: Uri?,
    alsViewModel: ALSViewerViewModel,
) {
    // rememberUpdatedState wraps the plain Uri values in State objects whose value is refreshed on
    // every recomposition, so the pager item always reads the latest explanation.
    StudentGradingPagerItem(
        pagerState = pagerState,
        userProblem = userProblem,
        dropdownExpanded = dropdownExpanded,
        availablePDFExplanation = rememberUpdatedState(availablePDFExplanation),
        showExplanation = rememberUpdatedState(showingExplanation),
        alsViewModel = alsViewModel,
    )
}

/**
 * Sticky title row of the problem list.
 */
@Composable
internal fun ExamPaperTitleHeader(userExamPaperTitle: State<String?>) {
    // Reads the State when this composable runs, so a new title recomposes only this header.
    ProblemListTitleView(userExamPaperTitle.value)
}

/**
 * One row of the problem list; tapping it selects the problem for grading.
 */
@Composable
internal fun StudentGradingProblemItem(
    userProblem: UserProblem,
    selectedUserProblem: State<UserProblem?>,
    alsViewModel: ALSViewerViewModel,
) {
    // Same row as in StudentGradingView, but it takes the selection as State. Only composables
    // that read it recompose when the selection changes.
    ProblemListComponentView(
        isSelected = selectedUserProblem.value?.id == userProblem.id,
        problem = userProblem,
        onUserProblemSelected = { id -> alsViewModel.selectStudentGradingProblem(id) },
    )
}
