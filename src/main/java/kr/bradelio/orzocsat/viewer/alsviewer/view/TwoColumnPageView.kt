/*
 * Splits an exam page into two equal-width columns separated by a thin vertical divider, and each
 * column reads its content through a list provider lambda. The function keeps no state of its own.
 * Every user lookup, drawing lookup and tap or change callback is passed straight through to the
 * child views, so the caller owns all state and handles all events. The right column always
 * renders contents from rightListProvider. The left column switches between contents from
 * leftListProvider and the explanation pane, depending on whether showingExplanation is null.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

// Lays out the two-column page: the explanation pane in the left column when one is shown,
// otherwise the left contents, then a divider and the right contents.
@Composable
fun TwoColumnPageView(
    leftListProvider: () -> List<ExamPaperPage.Content>,
    rightListProvider: () -> List<ExamPaperPage.Content>,
    pauseAudio: Boolean,
    learningToolBoxVisibility: LearningToolBoxVisibility,
    userScrollEnabled: Boolean,
    alsContentPageImageState: ALSContentPageImageState,
    showingExplanation: ExplanationForALSViewer?,
    userProblemProvider: (String) -> UserProblem?,
    userPassageProvider: (String) -> UserPassage?,
    userBlockProvider: (String) -> UserBlock?,
    userProblemDrawingProvider: (UserProblem) -> ORZODrawing,
    userPassageDrawingProvider: (UserPassage) -> ORZODrawing,
    userBlockDrawingProvider: (UserBlock) -> ORZODrawing,
    onAnswerChange: (UserProblem, ProblemAnswer?) -> Unit,
    onAudioPaused: () -> Unit,
    onChangeReviewNoteInfos: (
        UserProblem,
        List<String>,
        List<ReviewNoteProblemTag>,
    ) -> Unit,
    onTapReviewNoteButton: (Int, String) -> Unit,
    onTapAnswerView: (Boolean, Int) -> Unit,
    onTapSolution: (ExplanationForALSViewer.Content) -> Unit,
    onTapMetaData: () -> Unit,
    saveLastShownExplanationPage: (Int) -> Unit,
    closeExplanation: () -> Unit,
    problemSourceProvider: (String) -> String?,
    isExplanationVideoSelected: (String) -> Boolean,
    onTapExplanationVideo: (String) -> Unit,
    onTapProblemQuestion: (ALSContentPageImageState.ImageInfo) -> Unit,
    addDrawingHistory: (DrawingHistory) -> Unit,
) {
    // The Row fills the whole page. Both panes use weight(1f) and the divider is a fixed 1 dp, so
    // the panes split the remaining width evenly: on an 801 dp wide page, each pane gets 400 dp.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This null check alone selects the left pane, so an open explanation hides the left
        // contents entirely and leftListProvider is not passed on while it is shown.
        if (showingExplanation != null) {
            // The explanation pane receives only the page-saving, close and metadata callbacks;
            // the answer, drawing, audio and review-note callbacks reach the content views alone.
            PageExplanationView(
                Modifier.weight(1f),
                showingExplanation,
                saveLastShownExplanationPage,
                closeExplanation,
                onTapMetaData
            )
        } else {
            // Arguments are positional, so their order must match PageContentsView's parameter
            // order exactly; in this branch showingExplanation is always null.
            PageContentsView(
                Modifier.weight(1f),
                alsContentPageImageState,
                leftListProvider,
                showingExplanation,
                onAnswerChange,
                pauseAudio,
                learningToolBoxVisibility,
                onAudioPaused,
                onChangeReviewNoteInfos,
                userScrollEnabled,
                userProblemProvider,
                userPassageProvider,
                userBlockProvider,
                userProblemDrawingProvider,
                userPassageDrawingProvider,
                userBlockDrawingProvider,
                onTapReviewNoteButton,
                onTapAnswerView,
                onTapSolution,
                problemSourceProvider,
                isExplanationVideoSelected,
                onTapExplanationVideo,
                onTapProblemQuestion,
                addDrawingHistory,
            )
        }

        // The divider is given a gray_50 background and a 1 dp width, and it fills the row's full
        // height between the two panes.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .background(colorResource(R.color.gray_50))
                .width(1.dp)
        )

        // The right pane is rendered in both branches with the same argument list as the left
        // contents, except that it uses rightListProvider; it receives the current
        // showingExplanation, which can be non-null here.
        PageContentsView(
            Modifier.weight(1f),
            alsContentPageImageState,
            rightListProvider,
            showingExplanation,
            onAnswerChange,
            pauseAudio,
            learningToolBoxVisibility,
            onAudioPaused,
            onChangeReviewNoteInfos,
            userScrollEnabled,
            userProblemProvider,
            userPassageProvider,
            userBlockProvider,
            userProblemDrawingProvider,
            userPassageDrawingProvider,
            userBlockDrawingProvider,
            onTapReviewNoteButton,
            onTapAnswerView,
            onTapSolution,
            problemSourceProvider,
            isExplanationVideoSelected,
            onTapExplanationVideo,
            onTapProblemQuestion,
            addDrawingHistory,
        )
    }
}
