/*
 * Hosts the ALS viewer screen as Compose UI driven by ALSViewerViewModel. The stateful
 * ALSViewerView collects every view-model flow into state and turns one-shot flags (page jumps,
 * the premium popup, grade results, student grading) into navigation or scrolling inside
 * LaunchedEffect blocks. It then builds a Scaffold whose top bar shows the timer and actions, and
 * whose body gets the finger-drawing and class-material flags through composition locals. The
 * stateless ALSViewerView overload renders a single ALSViewerUiState: a pager plus an optional
 * grading dialog, a loading indicator, or an error dialog. MoreCircleMenu and ExpandablePopUp
 * build the two-level timer-display menu.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.StudentGradingStatus
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.util.extension.toPxInt
import kr.bradelio.orzocsat.util.extension.toORZOErrorMessage
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerUiState
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.TimerUiType
import kr.bradelio.orzocsat.viewer.component.ViewerTopBar
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.rememberHistoryTravelerState
import kr.bradelio.orzocsat.R

/**
 * Defaults to false outside a provider; the Scaffold body provides true only when viewerMode is
 * ALSViewerMode.ClassMaterial.
 */
internal val LocalIsClassMaterial =
    compositionLocalOf { false }

/**
 * Defaults to false; the Scaffold body provides the current value of its isFingerDrawingMode
 * state, so toggling that state recomposes every reader below it.
 */
internal val LocalIsFingerDrawingMode =
    compositionLocalOf { false }

@Composable
internal fun ALSViewerView(
    viewModel: ALSViewerViewModel,
    viewerMode: ALSViewerMode,
    onBack: () -> Unit,
    navigateToPremiumPopUp: () -> Unit,
    navigateToStudentGrading: () -> Unit,
    navigateToGradeResult: () -> Unit,
    navigateToProblemQuestionList: (problemId: String, organizationId: String?) -> Unit
) {
    // The collected value is discarded. The collection keeps userLearningSheet subscribed only
    // while the lifecycle is at least RESUMED, unlike the other flows below, which use the default
    // minimum state.
    viewModel.userLearningSheet.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.RESUMED)

    val alsViewerUiState by viewModel.alsViewerUiState.collectAsStateWithLifecycle()
    val timerUiTypeState by viewModel.timerUiTypeState.collectAsStateWithLifecycle()
    val pageIndexToChange by viewModel.pageIndexToChange.collectAsStateWithLifecycle()
    val currentPageElapsedSeconds by viewModel.currentPageElapsedSeconds.collectAsStateWithLifecycle()
    val currentPageIndex by viewModel.currentPageIndex.collectAsStateWithLifecycle()
    val showingExplanation by viewModel.showingExplanation.collectAsStateWithLifecycle()
    val showingGradeResult by viewModel.showingGradeResult.collectAsStateWithLifecycle()
    val gradeResult by viewModel.gradeResult.collectAsStateWithLifecycle()
    val isPremiumPopupShowing by viewModel.isPremiumPopupShowing.collectAsStateWithLifecycle()
    val availablePDFExplanation by viewModel.availablePDFExplanation.collectAsStateWithLifecycle()
    val lastShownExplanationPageIndex by viewModel.lastShownExplanationPageIndex.collectAsStateWithLifecycle()
    val currentTotalElapsedSeconds by viewModel.currentTotalElapsedSeconds.collectAsStateWithLifecycle()
    val timerSeconds by viewModel.timerSeconds.collectAsStateWithLifecycle()
    val isSubmitAlertShowing by viewModel.isSubmitAlertShowing.collectAsStateWithLifecycle()
    val showingExplanationVideo by viewModel.showingExplanationVideo.collectAsStateWithLifecycle()
    val fullExplanationVideoURL by viewModel.fullExplanationVideoURL.collectAsStateWithLifecycle()
    val studentGradingStatus by viewModel.studentGradingStatus.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    // rememberSaveable keeps the expanded top bar across configuration changes, while the
    // grade-confirm flag on the next line is plain remember and resets when the composition is
    // recreated.
    val isAppBarExpanded = rememberSaveable { mutableStateOf(false) }
    val isConfirmToGradeDialogShowing = remember { mutableStateOf(false) }
    // Because gradeResult is a delegated State, derivedStateOf tracks it even without a remember
    // key. isGraded flips to true as soon as any grade result arrives and back to false if it
    // becomes null.
    val isGraded by remember { derivedStateOf { gradeResult != null } }

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Seeded from the orientation at first composition and not recomputed afterwards. Later
    // changes must come from whoever writes this MutableState, which is handed to
    // ALSViewerViewContent.
    val isPortrait = remember { mutableStateOf(configuration.orientation == Configuration.ORIENTATION_PORTRAIT) }
    // The page count is read lazily from the current UI state. It is 0 while loading or on error,
    // and for example 12 once a Success state with 12 exam-paper pages arrives.
    val pagerState =
        rememberPagerState(
            pageCount = {
                (alsViewerUiState as? ALSViewerUiState.Success)?.examPaperPageList?.size ?: 0
            }
        )
    val historyTravelerState = rememberHistoryTravelerState(
        currentPageIndex = currentPageIndex,
        updateDrawing = viewModel::updateDrawing
    )

    // A view-model error is shown as a dialog on top of everything, and dismissing it lets the
    // view model clear the error.
    error?.let {
        ErrorAlertDialog(
            throwable = it,
            onDismiss = viewModel::dismissErrorAlert
        )
    }

    // The request is consumed first so it is not replayed. The scroll runs on the composable's own
    // scope, so it continues even if this effect is cancelled because a new index arrived.
    pageIndexToChange?.let { pageIndex ->
        LaunchedEffect(pageIndex) {
            viewModel.pageChangeDone()
            coroutineScope.launch {
                pagerState.scrollToPage(pageIndex)
            }
        }
    }

    // Keyed on the status object itself, so navigation to student grading fires again whenever a
    // new IN_PROGRESS status is emitted.
    studentGradingStatus?.let {
        LaunchedEffect(it) {
            if (it.status == StudentGradingStatus.Status.IN_PROGRESS) {
                navigateToStudentGrading()
            }
        }
    }

    // The flag is reset before navigating so that recomposition after returning does not open the
    // premium popup a second time.
    LaunchedEffect(isPremiumPopupShowing) {
        if (isPremiumPopupShowing) {
            viewModel.showPremiumPopupDone()
            navigateToPremiumPopUp()
        }
    }

    // The request is always consumed, but navigation happens only when a grade result exists. A
    // request made while gradeResult is null is dropped silently.
    LaunchedEffect(showingGradeResult) {
        if (showingGradeResult) {
            viewModel.showGradeResultDone()

            if (gradeResult != null) {
                navigateToGradeResult()
            }
        }
    }

    // The countdown is watched only for modes with a time limit and only once content has loaded.
    // Keying on timerSeconds re-evaluates on every tick: 300 shows the five-minute toast, 60 shows
    // the one-minute toast, and 0 or below opens the submit alert. A value that stays at 0 does
    // not retrigger the alert.
    if (viewerMode.timeLimit != null && alsViewerUiState is ALSViewerUiState.Success) {
        LaunchedEffect(timerSeconds) {
            when {
                timerSeconds <= 0 -> viewModel.showSubmitAlert()
                timerSeconds == 60 -> showLimitSecondsToast(context, R.string.als_viewer_mock_exam_toast_1_minute)
                timerSeconds == 300 -> showLimitSecondsToast(context, R.string.als_viewer_mock_exam_toast_5_minute)
            }
        }
    }

    // The alert's only action submits. Any dismissal hides the alert first and then starts
    // grading, so the exam cannot be continued once time is up.
    if (isSubmitAlertShowing) {
        SubmitAlertDialog(
            submitMockExam = {
                viewModel.dismissSubmitAlert()
                viewModel.startGrading()
            }
        )
    }

    // TimerText returns a composable that is invoked immediately. Its inputs are wrapped in
    // rememberUpdatedState so that the lambda always reads the latest timer values rather than
    // those captured when it was first built.
    Scaffold(
        topBar = {
            ViewerTopBar(
                isExpanded = isAppBarExpanded.value,
                onBack = onBack,
                title = {
                    TimerText(
                        viewerMode = viewerMode,
                        timerUiTypeState = rememberUpdatedState(timerUiTypeState),
                        totalTimerSeconds = rememberUpdatedState(currentTotalElapsedSeconds),
                        timerSeconds = rememberUpdatedState(timerSeconds),
                        isGraded = rememberUpdatedState(isGraded)
                    )()
                },
                rightActions = {
                    ALSViewerTopBarActions(
                        viewerMode = viewerMode,
                        isGraded = isGraded,
                        gradeResult = gradeResult,
                        navigateToGradeResult = navigateToGradeResult,
                        isConfirmToGradeDialogShowing = isConfirmToGradeDialogShowing,
                        availablePDFExplanation = availablePDFExplanation,
                        viewModel = viewModel,
                        pagerState = pagerState,
                        lastShownExplanationPageIndex = lastShownExplanationPageIndex,
                        fullExplanationVideoURL = fullExplanationVideoURL
                    )
                },
                leftActions = {
                    with(remember(viewModel) { MoreMenuContent(viewModel) }) { invoke() }
                }
            )
        },
        content = { paddingValues ->
            val isFingerDrawingMode = remember { mutableStateOf(false) }
            CompositionLocalProvider(
                LocalIsFingerDrawingMode provides isFingerDrawingMode.value,
                LocalIsClassMaterial provides (viewerMode is ALSViewerMode.ClassMaterial)
            ) {
                // Values that change often are passed as State holders, while isAppBarExpanded,
                // isFingerDrawingMode, isConfirmToGradeDialogShowing and isPortrait are passed as
                // MutableState so the content can write them back.
                ALSViewerViewContent(
                    paddingValues = paddingValues,
                    isAppBarExpanded = isAppBarExpanded,
                    isFingerDrawingEnabled = isFingerDrawingMode,
                    historyTravelerState = historyTravelerState,
                    viewerMode = viewerMode,
                    pagerState = pagerState,
                    showingExplanation = rememberUpdatedState(showingExplanation),
                    isConfirmToGradeDialogShowing = isConfirmToGradeDialogShowing,
                    onBack = onBack,
                    showingExplanationVideo = rememberUpdatedState(showingExplanationVideo),
                    viewModel = viewModel,
                    alsViewerUiState = rememberUpdatedState(alsViewerUiState),
                    currentPageIndex = rememberUpdatedState(currentPageIndex),
                    currentPageElapsedSeconds = rememberUpdatedState(currentPageElapsedSeconds),
                    isPortrait = isPortrait,
                    navigateToProblemQuestionList = navigateToProblemQuestionList
                )
            }
        }
    )

    // Resuming calls viewModel.onResume and pausing calls pauseTimer, so elapsed time is not
    // counted while the screen is in the background.
    val lifecycleOwner = LocalLifecycleOwner.current
    LifecycleEffect(
        lifecycleOwner = lifecycleOwner,
        onResume = {
            viewModel.onResume()
        },
        onPause = {
            viewModel.pauseTimer()
        }
    )
}

/**
 * Stateless variant: everything it shows comes from parameters and every user action goes out
 * through a callback. The grading confirmation dialog is rendered here from
 * isConfirmToGradeDialogShowing.
 */
@Composable
internal fun ALSViewerView(
    pagerState: PagerState,
    alsViewerUiState: ALSViewerUiState,
    isConfirmToGradeDialogShowing: Boolean,
    learningToolBoxVisibility: LearningToolBoxVisibility,
    currentPageIndex: Int,
    saveUserData: (ALSViewerUiState.Success) -> Unit,
    startGrading: (ALSGradingType) -> Unit,
    showingExplanationProvider: (Int) -> ExplanationForALSViewer?,
    onPageChange: (Int) -> Unit,
    onChangeReviewNoteInfos: (
        userProblemId: String,
        reviewNoteIds: List<String>,
        tags: List<ReviewNoteProblemTag>
    ) -> Unit,
    onTapReviewNoteButton: (problemNumber: Int, problemId: String) -> Unit,
    onTapAnswerView: (isAnswerShown: Boolean, problemNumber: Int) -> Unit,
    onAnswerChange: (userProblem: UserProblem, answer: ProblemAnswer?) -> Unit,
    onTapMetaData: () -> Unit = {},
    toggleExplanation: (explanation: ExplanationForALSViewer?) -> Unit,
    onDismissConfirmToGradeDialog: () -> Unit,
    onResume: () -> Unit,
    saveLastShownExplanationPage: (Int) -> Unit,
    onBack: () -> Unit,
    isExplanationVideoSelected: (String) -> Boolean = { false },
    onTapExplanationVideo: (videoURL: String) -> Unit = {},
    onTapProblemQuestion: (ALSContentPageImageState.ImageInfo) -> Unit,
    addDrawingHistory: (drawingHistory: DrawingHistory) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Exactly one branch renders per state: pager content, a loading indicator, or an error
        // dialog.
        when (alsViewerUiState) {
            is ALSViewerUiState.Success -> {
                // Drawn before the pager in the same Box, and offered the unmarked-problem count
                // and a default problem range taken from the loaded state.
                if (isConfirmToGradeDialogShowing) {
                    ALSGradingDialog(
                        unMarkedProblemsCount = alsViewerUiState.unMarkedProblemsCount,
                        initProblemRange = alsViewerUiState.getInitGradingRange(),
                        dismiss = onDismissConfirmToGradeDialog,
                        startGrading = startGrading
                    )
                }

                val examPaperPageList = alsViewerUiState.examPaperPageList

                // Each provider searches the current Success state by id and returns null when
                // nothing matches. The user problem, passage and block providers use find, a
                // linear scan, while problem source info is a map lookup.
                ALSPagerView(
                    pagerState = pagerState,
                    userExamPaperPages = examPaperPageList,
                    isLoading = false,
                    learningToolBoxVisibility = learningToolBoxVisibility,
                    showingExplanationProvider = showingExplanationProvider,
                    onPageChange = onPageChange,
                    userProblemProvider = { problemId ->
                        alsViewerUiState.userProblems.find { it.problemId == problemId }
                    },
                    userPassageProvider = { passageId ->
                        alsViewerUiState.userPassages.find { it.passageId == passageId }
                    },
                    userBlockProvider = { blockId ->
                        alsViewerUiState.userBlocks.find { it.blockId == blockId }
                    },
                    onChangeReviewNoteInfos = { userProblem, ids, tags ->
                        onChangeReviewNoteInfos(userProblem.id, ids, tags)
                    },
                    onTapReviewNoteButton = onTapReviewNoteButton,
                    onTapAnswerView = onTapAnswerView,
                    onAnswerChange = { userProblem, answer ->
                        onAnswerChange(userProblem, answer)
                    },
                    onTapMetaData = onTapMetaData,
                    toggleExplanation = toggleExplanation,
                    saveLastShownExplanationPage = saveLastShownExplanationPage,
                    problemSourceProvider = { problemId ->
                        alsViewerUiState.problemSourceInfo[problemId]
                    },
                    isExplanationVideoSelected = isExplanationVideoSelected,
                    onTapExplanationVideo = onTapExplanationVideo,
                    onTapProblemQuestion = onTapProblemQuestion,
                    addDrawingHistory = addDrawingHistory
                )

                // Registered only inside the Success branch, so a pause saves the Success state
                // passed to this composition and nothing is saved while loading or on error.
                val lifecycleOwner = LocalLifecycleOwner.current
                LifecycleEffect(
                    lifecycleOwner = lifecycleOwner,
                    onResume = onResume,
                    onPause = {
                        saveUserData(alsViewerUiState)
                    }
                )
            }

            // Shown until the view model emits Success or Error; the pager has zero pages
            // meanwhile.
            ALSViewerUiState.Loading -> {
                ORZOLoadingIndicator()
            }

            is ALSViewerUiState.Error -> {
                // A load error is not recoverable here: dismissing the dialog calls onBack and
                // leaves the viewer.
                ErrorAlertDialog(
                    throwable = alsViewerUiState.error,
                    onDismiss = onBack
                )
            }
        }
    }
}

/**
 * Built with a single dismiss button, so closing the dialog in any way runs submitMockExam.
 */
@Composable
private fun SubmitAlertDialog(
    submitMockExam: () -> Unit
) {
    ORZOAlertDialog(
        titleResourceId = R.string.als_viewer_mock_exam_submit_alert_title,
        textResourceId = R.string.als_viewer_mock_exam_submit_alert_text,
        onDismiss = submitMockExam,
        dismissTextResourceId = R.string.als_viewer_mock_exam_submit_alert_button
    )
}

/**
 * Shows no title, only the message that toORZOErrorMessage derives from the throwable.
 */
@Composable
private fun ErrorAlertDialog(
    throwable: Throwable,
    onDismiss: () -> Unit
) {
    ORZOAlertDialog(
        title = null,
        text = throwable.toORZOErrorMessage(),
        onDismiss = onDismiss
    )
}

/**
 * Two-level menu. The more icon toggles a popup holding a "timer setting" row, and that row
 * toggles a second popup listing the three TimerUiType choices. Both popups are offset by fixed dp
 * values converted to pixels.
 */
@Composable
fun MoreCircleMenu(
    changeTimerUiTypeState: (TimerUiType) -> Unit
) {
    // Independent flags, so the second popup can be open while the first stays open.
    val dropDownExpandable = remember { mutableStateOf(false) }
    val timerDropDownExpandable = remember { mutableStateOf(false) }

    Spacer(
        modifier = Modifier.width(16.dp)
    )

    // Each tap flips the first popup between shown and hidden.
    ORZOIcon(
        iconRes = R.drawable.oz_more_circle,
        iconTintColorRes = R.color.gray_10,
        size = ORZOIconSize.SIZE_16,
        onClick = { dropDownExpandable.value = !dropDownExpandable.value }
    )

    // Tapping inside toggles only the timer popup; the first popup's own flag is left unchanged.
    ExpandablePopUp(
        expand = dropDownExpandable.value,
        onDismissRequest = { dropDownExpandable.value = false },
        offset = IntOffset(
            86.dp.toPxInt(),
            27.dp.toPxInt()
        )
    ) {
        Box(
            modifier = Modifier
                .shadow(
                    elevation = 10.dp,
                    shape = RoundedCornerShape(10.dp),
                    spotColor = colorResource(id = R.color.gray_100).copy(alpha = 0.8f)
                )
                .size(128.dp, 46.dp)
                .background(colorResource(R.color.gray_10), RoundedCornerShape(10.dp))
                .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp)
                .clickSafe { timerDropDownExpandable.value = !timerDropDownExpandable.value }
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = stringResource(id = R.string.als_viewer_timer_setting),
                color = colorResource(R.color.gray_90),
                style = ORZOTypography.BODY_300
            )
        }
    }

    // Offset further right and down than the first popup, so the options list appears beside it
    // rather than over it.
    ExpandablePopUp(
        expand = timerDropDownExpandable.value,
        onDismissRequest = { timerDropDownExpandable.value = false },
        offset = IntOffset(
            172.dp.toPxInt(),
            42.dp.toPxInt()
        )
    ) {
        // Fixed at 138dp high: the three rows use weight(1f), so they share the height left over
        // after the two dividers.
        Column(
            modifier = Modifier
                .shadow(
                    elevation = 10.dp,
                    shape = RoundedCornerShape(10.dp),
                    spotColor = colorResource(id = R.color.gray_100).copy(alpha = 0.8f)
                )
                .size(128.dp, 138.dp)
                .border(0.5.dp, colorResource(id = R.color.gray_30), RoundedCornerShape(10.dp))
                .background(colorResource(R.color.gray_10), RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box (
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp)
                    .clickSafe {
                        // Picking an option reports the choice and closes only the timer popup;
                        // dropDownExpandable is not reset here.
                        changeTimerUiTypeState(TimerUiType.TOTAL_TIMER)
                        timerDropDownExpandable.value = false
                    }
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(id = R.string.als_viewer_timer_total_elapsed_seconds),
                    color = colorResource(R.color.gray_90),
                    style = ORZOTypography.BODY_300
                )
            }
            Divider(color = colorResource(id = R.color.gray_30))
            Box (
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp)
                    .clickSafe {
                        changeTimerUiTypeState(TimerUiType.PAGE_TIMER)
                        timerDropDownExpandable.value = false
                    }
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(id = R.string.als_viewer_timer_page_elapsed_seconds),
                    color = colorResource(R.color.gray_90),
                    style = ORZOTypography.BODY_300
                )
            }
            Divider(color = colorResource(id = R.color.gray_30))
            Box (
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp)
                    .clickSafe {
                        changeTimerUiTypeState(TimerUiType.HIDE_TIMER)
                        timerDropDownExpandable.value = false
                    }
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(id = R.string.als_viewer_timer_hide_seconds),
                    color = colorResource(R.color.gray_90),
                    style = ORZOTypography.BODY_300
                )
            }
        }
    }
}

/**
 * The Popup exists only while expand is true, so hiding it means removing it from composition. By
 * default it takes focus and ignores the back button, leaving outside taps as the way
 * onDismissRequest is reached. The offset is applied from the top-center of the parent.
 */
@Composable
fun ExpandablePopUp(
    expand: Boolean,
    onDismissRequest: () -> Unit,
    offset: IntOffset = IntOffset(0, 0),
    properties: PopupProperties = PopupProperties(focusable = true, dismissOnBackPress = false),
    contents: @Composable () -> Unit = {}
) {
    if (expand) {
        Popup(
            alignment = Alignment.TopCenter,
            offset = offset,
            onDismissRequest = onDismissRequest,
            properties = properties,
            content = contents,
        )
    }
}

/**
 * The string is resolved through the given context's resources before the short toast is built and
 * shown.
 */
private fun showLimitSecondsToast(
    context: Context,
    @StringRes stringRes: Int
) {
    Toast.makeText(
        /* context = */ context,
        /* text = */ context.resources.getString(stringRes),
        /* duration = */ Toast.LENGTH_SHORT
    ).show()
}
