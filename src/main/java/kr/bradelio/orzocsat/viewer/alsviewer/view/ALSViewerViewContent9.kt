package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerUiState
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingToolbar
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerState

/**
 * Holds the states and callbacks for one viewer screen. invoke() wires them into the toolbar, the
 * optional video and ALSViewerView.
 */
private class ALSViewerViewContent9(private val paddingValues: PaddingValues, private val isAppBarExpanded: MutableState<Boolean>, private val isFingerDrawingEnabled: MutableState<Boolean>, private val historyTravelerState: HistoryTravelerState, private val viewerMode: ALSViewerMode, private val pagerState: PagerState, private val showingExplanation: State<ExplanationForALSViewer>, private val isConfirmToGradeDialogShowing: MutableState<Boolean>, private val onBack: () -> Unit, private val showingExplanationVideo: State<String?>, private val viewModel: ALSViewerViewModel, private val alsViewerUiState: State<ALSViewerUiState>, private val currentPageIndex: State<Int>, private val currentPageElapsedSeconds: State<Int>, private val isPortrait: MutableState<Boolean>, private val navigateToProblemQuestionList: (String, String) -> Unit) {

	@Composable
	operator fun invoke() {
		Column(modifier = Modifier.padding(paddingValues)) {
			// Reading the value here makes this scope recompose when the app bar expands or
			// collapses.
			val readIsAppBarExpanded = isAppBarExpanded.value
			// Keyed on the state object, so the same lambda is kept across recompositions. It
			// reads the current value when it runs, not a captured copy.
			val toggleAppBar = remember(isAppBarExpanded) {
				{ isAppBarExpanded.value = !isAppBarExpanded.value }
			}
			val setFingerDrawingEnabled = remember(isFingerDrawingEnabled) {
				{ enabled: Boolean -> isFingerDrawingEnabled.value = enabled }
			}
			DrawingToolbar(Modifier, readIsAppBarExpanded, toggleAppBar, setFingerDrawingEnabled, historyTravelerState)
			val readShowingExplanationVideo = showingExplanationVideo.value
			if (readShowingExplanationVideo != null) {
				// The close callback captures the video read in this composition, so it closes the
				// one that was shown.
				ExplanationVideoView(readShowingExplanationVideo, { viewModel.closeExplanationVideo(readShowingExplanationVideo) })
			}
			val readAlsViewerUiState = alsViewerUiState.value
			val readCurrentPageIndex = currentPageIndex.value
			val learningToolBoxVisibility = viewerMode.learningToolBoxVisibility
			// Read here so the view recomposes when the dialog opens or closes.
			val readIsConfirmToGradeDialogShowing = isConfirmToGradeDialogShowing.value
			val onDrawingPageChanged = historyTravelerState::onPageChanged
			val onRetry: (ALSViewerUiState.Success) -> Unit = { viewModel.retry(it) }
			// The confirm dialog is hidden before grading starts, so it is already closed whatever
			// grade() then does.
			val onGrade: (ALSGradingType) -> Unit = { gradingType ->
				isConfirmToGradeDialogShowing.value = false
				viewModel.grade(gradingType)
			}
			// The comparison runs at call time against the latest explanation. This scope never
			// reads showingExplanation.value, so a change does not recompose it.
			val isShowingExplanation = remember(showingExplanation) {
				{ explanation: ExplanationForALSViewer -> showingExplanation.value == explanation }
			}
			// Reports the time spent on the page being left before moving to the new one
			val onPageChanged: (Int) -> Unit = { page ->
				viewModel.onPageChanged(currentPageIndex.value, currentPageElapsedSeconds.value, page)
			}
			val onSelectAnswer: (Int, String) -> Unit = { index, answer -> viewModel.selectAnswer(index, answer) }
			val onBookmark: (Boolean, Int) -> Unit = { bookmarked, index -> viewModel.bookmark(bookmarked, index) }
			// isPortrait is read when the answer is submitted, not when this lambda is built.
			val onSubmitAnswer: (UserProblem, ProblemAnswer) -> Unit = { problem, answer ->
				viewModel.submitAnswer(problem, answer, isPortrait.value)
			}
			val onShowGradeResult: () -> Unit = { viewModel.showGradeResult() }
			val onShowExplanation: (ExplanationForALSViewer) -> Unit = { explanation -> viewModel.showExplanation(explanation) }
			val dismissConfirmToGradeDialog = remember(isConfirmToGradeDialogShowing) {
				{ isConfirmToGradeDialogShowing.value = false }
			}
			// A deliberate no-op for a callback slot that should do nothing here.
			val onNothing: () -> Unit = {}
			val onMovePage: (Int) -> Unit = { page -> viewModel.movePage(page) }
			// Like isShowingExplanation, this compares lazily so this scope does not subscribe to
			// the video state.
			val isShowingExplanationVideo = remember(showingExplanationVideo) {
				{ video: String -> showingExplanationVideo.value == video }
			}
			ALSViewerView(pagerState, readAlsViewerUiState, readIsConfirmToGradeDialogShowing, learningToolBoxVisibility, readCurrentPageIndex, onRetry, onGrade, isShowingExplanation, onPageChanged, { index, problemId, drawing -> viewModel.saveDrawing(index, problemId, drawing) }, onSelectAnswer, onBookmark, onSubmitAnswer, onShowGradeResult, onShowExplanation, dismissConfirmToGradeDialog, onNothing, onMovePage, onBack, isShowingExplanationVideo, { viewModel.showExplanationVideo(it) }, { viewModel.openProblemQuestionList(it, viewerMode, navigateToProblemQuestionList) }, onDrawingPageChanged)
		}
	}
}
