/*
 * Lays out a single-column exam page in Compose as one full-size row: an optional explanation pane
 * and divider at the start, then the page contents pane. The function holds no state of its own
 * and uses every parameter it receives. The three explanation callbacks (saving the shown page,
 * closing, metadata taps) go to the explanation pane. Everything else, including the contents list
 * wrapped in a lambda that returns it, goes to the contents pane. Whether the layout has one pane
 * or two depends only on whether showingExplanation is null, so callers switch it by recomposing
 * with a different value.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

// Places the explanation pane, when one is shown, beside the page contents in one row.
@Composable
fun OneColumnPageView(
    contents: List<ExamPaperPage.Content>,
    pauseAudio: Boolean,
    userScrollEnabled: Boolean,
    alsContentPageImageState: ALSContentPageImageState,
    learningToolBoxVisibility: LearningToolBoxVisibility,
    showingExplanation: ExplanationForALSViewer?,
    userProblemProvider: (String) -> UserProblem?,
    userPassageProvider: (String) -> UserPassage?,
    userBlockProvider: (String) -> UserBlock?,
    userProblemDrawingProvider: (UserProblem) -> ORZODrawing,
    userPassageDrawingProvider: (UserPassage) -> ORZODrawing,
    userBlockDrawingProvider: (UserBlock) -> ORZODrawing,
    saveLastShownExplanationPage: (Int) -> Unit, // saves the last shown explanation page
    onAnswerChange: (UserProblem, ProblemAnswer?) -> Unit,
    onAudioPaused: () -> Unit,
    onChangeReviewNoteInfos: (UserProblem, List<String>, List<ReviewNoteProblemTag>) -> Unit,
    onTapReviewNoteButton: (Int, String) -> Unit,
    onTapAnswerView: (Boolean, Int) -> Unit,
    onTapSolution: (ExplanationForALSViewer.Content) -> Unit,
    onTapMetaData: () -> Unit,
    closeExplanation: () -> Unit,
    problemSourceProvider: (String) -> String?,
    isExplanationVideoSelected: (String) -> Boolean,
    onTapExplanationVideo: (String) -> Unit,
    onTapProblemQuestion: (ALSContentPageImageState.ImageInfo) -> Unit,
    addDrawingHistory: (DrawingHistory) -> Unit,
) {
    // The row takes all available space, places its children from the start edge and aligns them
    // to the top. Row measures the unweighted divider first and then splits the remaining width
    // among the weighted panes in proportion to their weights. With both panes at 1f on an 801dp
    // row, the divider takes 1dp and each pane gets 400dp.
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null showingExplanation leaves out both the explanation pane and the divider.
        showingExplanation?.let {
            // The explanation is listed first, so it sits at the start edge, left of the page in
            // left-to-right layouts. Its weight matches the contents pane's weight, so the two
            // panes share the width equally. Changing one weight without the other makes the split
            // uneven.
            PageExplanationView(
                modifier = Modifier.weight(1f),
                explanation = it,
                saveLastShownExplanationPage = saveLastShownExplanationPage,
                closeExplanation = closeExplanation,
                onTapMetaData = onTapMetaData
            )
            // The divider has a fixed width and no weight, so it keeps its 1dp whatever width the
            // panes receive. fillMaxHeight stretches it to the row's full height.
            ORZODivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
            )
        }
        // This pane is always shown. With no showingExplanation it is the only weighted child and fills the
        // whole row width. The showingExplanation is passed on even when null, so the contents pane sees the
        // same explanation state as this row.
        PageContentsView(
            modifier = Modifier.weight(1f),
            alsContentPageImageState = alsContentPageImageState,
            contentsProvider = { contents },
            showingExplanation = showingExplanation,
            onAnswerChange = onAnswerChange,
            pauseAudio = pauseAudio,
            learningToolBoxVisibility = learningToolBoxVisibility,
            onAudioPaused = onAudioPaused,
            onChangeReviewNoteInfos = onChangeReviewNoteInfos,
            userScrollEnabled = userScrollEnabled,
            userProblemProvider = userProblemProvider,
            userPassageProvider = userPassageProvider,
            userBlockProvider = userBlockProvider,
            userProblemDrawingProvider = userProblemDrawingProvider,
            userPassageDrawingProvider = userPassageDrawingProvider,
            userBlockDrawingProvider = userBlockDrawingProvider,
            onTapReviewNoteButton = onTapReviewNoteButton,
            onTapAnswerView = onTapAnswerView,
            onTapSolution = onTapSolution,
            problemSourceProvider = problemSourceProvider,
            isExplanationVideoSelected = isExplanationVideoSelected,
            onTapExplanationVideo = onTapExplanationVideo,
            onTapProblemQuestion = onTapProblemQuestion,
            addDrawingHistory = addDrawingHistory
        )
    }
}
