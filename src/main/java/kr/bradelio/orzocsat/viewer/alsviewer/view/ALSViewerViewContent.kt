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
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerUiState
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingToolbar
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerState

/**
 * Takes the states and callbacks for one viewer screen and wires them into the toolbar, the
 * optional video and ALSViewerView. The states are read only where needed, so the callbacks read
 * the latest values when they run.
 */
@Composable
internal fun ALSViewerViewContent(paddingValues: PaddingValues, isAppBarExpanded: MutableState<Boolean>, isFingerDrawingEnabled: MutableState<Boolean>, historyTravelerState: HistoryTravelerState, viewerMode: ALSViewerMode, pagerState: PagerState, showingExplanation: State<ExplanationForALSViewer?>, isConfirmToGradeDialogShowing: MutableState<Boolean>, onBack: () -> Unit, showingExplanationVideo: State<String?>, viewModel: ALSViewerViewModel, alsViewerUiState: State<ALSViewerUiState>, currentPageIndex: State<Int>, currentPageElapsedSeconds: State<Int>, isPortrait: MutableState<Boolean>, navigateToProblemQuestionList: (String, String) -> Unit) {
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
			DrawingToolbar(isAppBarExpanded = readIsAppBarExpanded, collapseOrExpandAppBar = toggleAppBar, setFingerDrawingEnabled = setFingerDrawingEnabled, historyTravelerState = historyTravelerState)
			val readShowingExplanationVideo = showingExplanationVideo.value
			if (readShowingExplanationVideo != null) {
				// The close callback captures the video read in this composition, so it closes the
				// one that was shown: toggling the URL already playing closes it.
				ExplanationVideoView(readShowingExplanationVideo, { viewModel.toggleExplanationVideo(readShowingExplanationVideo) })
			}
			val readAlsViewerUiState = alsViewerUiState.value
			val readCurrentPageIndex = currentPageIndex.value
			val learningToolBoxVisibility = viewerMode.learningToolBoxVisibility
			// Read here so the view recomposes when the dialog opens or closes.
			val readIsConfirmToGradeDialogShowing = isConfirmToGradeDialogShowing.value
			val onDrawingHistoryAdded = historyTravelerState::addHistory
			val onSaveUserData = remember(viewModel) { SuccessSaveHandler(viewModel) }
			// The confirm dialog is hidden before grading starts, so it is already closed whatever
			// startGrading() then does.
			val onGrade: (ALSGradingType) -> Unit = { gradingType ->
				isConfirmToGradeDialogShowing.value = false
				viewModel.startGrading(gradingType)
			}
			// The lookup runs at call time against the latest explanation. This scope never reads
			// showingExplanation.value, so a change does not recompose it.
			val explanationForPage = remember(showingExplanation) { ExplanationForPageProvider(showingExplanation) }
			// Reports the time spent on the page being left before moving to the new one
			val onPageChanged: (Int) -> Unit = { page ->
				viewModel.changePage(currentPageElapsedSeconds.value, currentPageIndex.value, page)
			}
			val onTapReviewNoteButton = remember(viewModel) { ReviewNoteTapHandler(viewModel) }
			val onTapAnswerView = remember(viewModel) { AnswerViewTapHandler(viewModel) }
			val onAnswerChange = remember(viewModel, isPortrait) { ChangeUserAnswerHandler(viewModel, isPortrait) }
			val onImageInfoClick = remember(viewerMode, viewModel, navigateToProblemQuestionList) {
				ImageInfoClickHandler(viewerMode, viewModel, navigateToProblemQuestionList)
			}
			val onTapMetaData: () -> Unit = { viewModel.onTapMetaData() }
			val onToggleExplanation: (ExplanationForALSViewer?) -> Unit = { explanation -> viewModel.toggleExplanation(explanation) }
			val dismissConfirmToGradeDialog = remember(isConfirmToGradeDialogShowing) {
				{ isConfirmToGradeDialogShowing.value = false }
			}
			// A deliberate no-op for a callback slot that should do nothing here.
			val onNothing: () -> Unit = {}
			val onSaveLastShownExplanationPage: (Int) -> Unit = { page -> viewModel.saveLastShownExplanationPage(page) }
			// Like explanationForPage, this compares lazily so this scope does not subscribe to
			// the video state.
			val isShowingExplanationVideo = remember(showingExplanationVideo) {
				{ video: String -> showingExplanationVideo.value == video }
			}
			ALSViewerView(pagerState, readAlsViewerUiState, readIsConfirmToGradeDialogShowing, learningToolBoxVisibility, readCurrentPageIndex, onSaveUserData, onGrade, explanationForPage, onPageChanged, { userProblemId, reviewNoteIds, tags -> viewModel.changeUserReviewNoteInfo(userProblemId, reviewNoteIds, tags) }, onTapReviewNoteButton, onTapAnswerView, onAnswerChange, onTapMetaData, onToggleExplanation, dismissConfirmToGradeDialog, onNothing, onSaveLastShownExplanationPage, onBack, isShowingExplanationVideo, { viewModel.toggleExplanationVideo(it) }, onImageInfoClick, onDrawingHistoryAdded)
		}
}
