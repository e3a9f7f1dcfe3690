/*
 * Shows one exam page's contents as a single vertical scrolling column on a gray background, with
 * each content item drawn by PageContentView in list order. Every provider and callback passed in
 * goes unchanged to each PageContentView, so this view keeps no state of its own except the scroll
 * position. That scroll state is shared by the column and an optional scrollbar overlay. The
 * scrollbar is drawn only while the composition locals LocalIsClassMaterial and
 * LocalIsFingerDrawingMode are both true.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.ORZOScrollbar
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

// Lays out the page contents in a scrolling column and adds the scrollbar.
// Members used here, declared elsewhere:
// @Composable fun PageContentView(content: ExamPaperPage.Content, alsContentPageImageState: ALSContentPageImageState, onAnswerChange: (UserProblem, ProblemAnswer) -> Unit, pauseAudio: Boolean, learningToolBoxVisibility: LearningToolBoxVisibility, showingExplanation: ExplanationForALSViewer?, onAudioPaused: () -> Unit, onChangeReviewNoteInfos: (UserProblem, List<String>, List<ReviewNoteProblemTag>) -> Unit, userProblemProvider: (String) -> UserProblem, userPassageProvider: (String) -> UserPassage, userBlockProvider: (String) -> UserBlock, userProblemDrawingProvider: (UserProblem) -> ORZODrawing, userPassageDrawingProvider: (UserPassage) -> ORZODrawing, userBlockDrawingProvider: (UserBlock) -> ORZODrawing, onTapReviewNoteButton: (Int, String) -> Unit, onTapAnswerView: (Boolean, Int) -> Unit, onTapSolution: (ExplanationForALSViewer.Content) -> Unit, problemSourceProvider: (String) -> String, isExplanationVideoSelected: (String) -> Boolean, onTapExplanationVideo: (String) -> Unit, onTapProblemQuestion: (ALSContentPageImageState.ImageInfo) -> Unit, addDrawingHistory: (DrawingHistory) -> Unit)
@Composable
fun PageContentsView(
    modifier: Modifier = Modifier,
    alsContentPageImageState: ALSContentPageImageState,
    contentsProvider: () -> List<ExamPaperPage.Content>,
    showingExplanation: ExplanationForALSViewer?,
    onAnswerChange: (UserProblem, ProblemAnswer?) -> Unit,
    pauseAudio: Boolean,
    learningToolBoxVisibility: LearningToolBoxVisibility,
    onAudioPaused: () -> Unit,
    onChangeReviewNoteInfos: (UserProblem, List<String>, List<ReviewNoteProblemTag>) -> Unit,
    userScrollEnabled: Boolean,
    userProblemProvider: (String) -> UserProblem?,
    userPassageProvider: (String) -> UserPassage?,
    userBlockProvider: (String) -> UserBlock?,
    userProblemDrawingProvider: (UserProblem) -> ORZODrawing,
    userPassageDrawingProvider: (UserPassage) -> ORZODrawing,
    userBlockDrawingProvider: (UserBlock) -> ORZODrawing,
    onTapReviewNoteButton: (Int, String) -> Unit,
    onTapAnswerView: (Boolean, Int) -> Unit,
    onTapSolution: (ExplanationForALSViewer.Content) -> Unit,
    problemSourceProvider: (String) -> String?,
    isExplanationVideoSelected: (String) -> Boolean,
    onTapExplanationVideo: (String) -> Unit,
    onTapProblemQuestion: (ALSContentPageImageState.ImageInfo) -> Unit,
    addDrawingHistory: (DrawingHistory) -> Unit,
) {
    // Created once and remembered across recompositions, starting at offset 0. The same instance
    // goes to the column and to the scrollbar, so the thumb follows the column's real offset.
    val scrollState = rememberScrollState()
    // The Box lets the scrollbar be stacked over the column. TopStart only places the column,
    // since the scrollbar sets its own alignment below.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The column is not lazy, so every content item is composed and measured at once. Because
        // background comes before verticalScroll, the gray fills the fixed viewport rather than
        // scrolling with the content. With userScrollEnabled false, drag gestures are ignored, but
        // the scroll state itself is kept.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.gray_20))
                .verticalScroll(scrollState, enabled = userScrollEnabled),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The provider is called on each composition of this block, and the list order becomes
            // the top-to-bottom order. An empty list leaves only the gray background. No key()
            // wraps the call, so items are matched across recompositions by their position in the
            // list.
            for (content in contentsProvider()) {
                // Every argument is forwarded as is, so any behaviour for answers, drawings,
                // audio, review notes or explanations lives in PageContentView and in the caller's
                // lambdas.
                PageContentView(
                    content = content,
                    alsContentPageImageState = alsContentPageImageState,
                    onAnswerChange = onAnswerChange,
                    pauseAudio = pauseAudio,
                    learningToolBoxVisibility = learningToolBoxVisibility,
                    showingExplanation = showingExplanation,
                    onAudioPaused = onAudioPaused,
                    onChangeReviewNoteInfos = onChangeReviewNoteInfos,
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
        // Both locals must be true. In every other case no scrollbar is drawn, and the column can
        // still be scrolled by gesture whenever userScrollEnabled allows it.
        if (LocalIsClassMaterial.current && LocalIsFingerDrawingMode.current) {
            // The scrollbar is aligned to the Box's right edge and spans its full height. It reads
            // the same scrollState the column uses, so its position always matches the content
            // offset.
            ORZOScrollbar(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd),
                state = scrollState
            )
        }
    }
}
