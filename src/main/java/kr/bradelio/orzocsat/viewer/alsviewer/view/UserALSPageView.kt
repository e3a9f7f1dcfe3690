/*
 * Chooses a layout for one exam page based on its page type and passes the caller's providers and
 * callbacks on to the chosen column view. Problems, passages, blocks and their drawings come in
 * through lookup lambdas keyed by id or model. User actions go back out through callbacks. One
 * image state is shared with whichever layout renders. For two columns, what the right column
 * shows depends on whether an explanation is open, and solution taps are wrapped to add a toast.
 * Any other page type renders nothing.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

// Shows an exam paper page in a one-column or two-column layout, depending on the page type.
@Composable
fun UserALSPageView(
    pauseAudio: Boolean,
    learningToolBoxVisibility: LearningToolBoxVisibility,
    item: ExamPaperPage,
    userScrollEnabled: Boolean,
    showingExplanation: ExplanationForALSViewer?,
    userProblemProvider: (problemId: String) -> UserProblem?,
    userPassageProvider: (passageId: String) -> UserPassage?,
    userBlockProvider: (blockId: String) -> UserBlock?,
    userProblemDrawingProvider: (UserProblem) -> ORZODrawing,
    userPassageDrawingProvider: (UserPassage) -> ORZODrawing,
    userBlockDrawingProvider: (UserBlock) -> ORZODrawing,
    saveLastShownExplanationPage: (pageIndex: Int) -> Unit,
    closeExplanation: () -> Unit,
    onAnswerChange: (UserProblem, ProblemAnswer?) -> Unit,
    onAudioPaused: () -> Unit,
    onChangeReviewNoteInfos: (UserProblem, List<String>, List<ReviewNoteProblemTag>) -> Unit,
    onTapReviewNoteButton: (problemNumber: Int, problemId: String) -> Unit,
    onTapAnswerView: (isAnswerShown: Boolean, problemNumber: Int) -> Unit,
    onTapSolution: (ExplanationForALSViewer.Content) -> Unit,
    onTapMetaData: () -> Unit,
    problemSourceProvider: (problemId: String) -> String?,
    isExplanationVideoSelected: (videoURL: String) -> Boolean,
    onTapExplanationVideo: (videoURL: String) -> Unit,
    onTapProblemQuestion: (imageInfo: ALSContentPageImageState.ImageInfo) -> Unit,
    addDrawingHistory: (DrawingHistory) -> Unit,
) {
    // The context is read here, during composition, because the solution-tap lambda below runs
    // later, outside composition, where LocalContext cannot be read. It is needed there to show
    // the toast.
    val context = LocalContext.current
    // This image state goes to whichever layout is chosen as alsContentPageImageState.
    // Problem-question taps report an ImageInfo of the same state type through
    // onTapProblemQuestion.
    val imageState = rememberALSContentPageImageState()

    // The subject is bound to type so each branch gets a smart-cast value. Page types other than
    // OneColumn and TwoColumn fall into the empty else branch, so nothing is drawn for them and no
    // callback can fire.
    when (val type = item.type) {
        is ExamPaperPage.PageType.OneColumn -> {
            // The one-column layout gets its content list directly rather than through a provider.
            // It also gets the caller's onTapSolution unchanged, so tapping a solution here never
            // shows the toast.
            OneColumnPageView(
                contents = type.contentList,
                pauseAudio = pauseAudio,
                alsContentPageImageState = imageState,
                userScrollEnabled = userScrollEnabled,
                showingExplanation = showingExplanation,
                learningToolBoxVisibility = learningToolBoxVisibility,
                userProblemProvider = userProblemProvider,
                userPassageProvider = userPassageProvider,
                userBlockProvider = userBlockProvider,
                userProblemDrawingProvider = userProblemDrawingProvider,
                userPassageDrawingProvider = userPassageDrawingProvider,
                userBlockDrawingProvider = userBlockDrawingProvider,

                saveLastShownExplanationPage = saveLastShownExplanationPage,
                onAnswerChange = onAnswerChange,
                onAudioPaused = onAudioPaused,
                onChangeReviewNoteInfos = onChangeReviewNoteInfos,
                onTapReviewNoteButton = onTapReviewNoteButton,
                onTapAnswerView = onTapAnswerView,
                onTapSolution = onTapSolution,
                onTapMetaData = onTapMetaData,
                closeExplanation = closeExplanation,
                problemSourceProvider = problemSourceProvider,
                isExplanationVideoSelected = isExplanationVideoSelected,
                onTapExplanationVideo = onTapExplanationVideo,
                onTapProblemQuestion = onTapProblemQuestion,
                addDrawingHistory = addDrawingHistory,
            )
        }

        is ExamPaperPage.PageType.TwoColumn -> {

            // These providers re-read item.type each time they are called instead of capturing the
            // smart-cast value. TwoColumnPageView therefore gets the lists when it invokes them.
            // The cast relies on this branch having already matched TwoColumn.
            val leftListProvider: () -> List<ExamPaperPage.Content> = {
                val twoColumn = item.type as ExamPaperPage.PageType.TwoColumn
                twoColumn.leftList
            }

            // With an explanation open, both columns are shown in one list
            val listProvider: () -> List<ExamPaperPage.Content> = {
                val twoColumn = item.type as ExamPaperPage.PageType.TwoColumn
                showingExplanation?.run {
                    // run is used only as a null check on showingExplanation, and its receiver is
                    // not used. Example: with left [A, B] and right [C], an open explanation gives
                    // the right side [A, B, C], and no explanation gives [C]. The left provider
                    // still returns [A, B] in both cases.
                    twoColumn.leftList + twoColumn.rightList
                } ?: twoColumn.rightList
            }

            // Tapping a solution while no explanation is open shows a toast first
            val onTapSolutionWithToast = { content: ExplanationForALSViewer.Content ->
                if(showingExplanation == null) showExpandedToast(context)
                onTapSolution(content)
            }


            // Only onTapSolution differs from the one-column call: it is replaced by the wrapper.
            // The wrapper checks showingExplanation as captured at this composition, shows the
            // toast only when it is null, and then always forwards the tap.
            TwoColumnPageView(
                leftListProvider = leftListProvider,
                rightListProvider = listProvider,
                pauseAudio = pauseAudio,
                learningToolBoxVisibility = learningToolBoxVisibility,
                userScrollEnabled = userScrollEnabled,
                alsContentPageImageState = imageState,
                showingExplanation = showingExplanation,
                userProblemProvider = userProblemProvider,
                userPassageProvider = userPassageProvider,
                userBlockProvider = userBlockProvider,
                userProblemDrawingProvider = userProblemDrawingProvider,
                userPassageDrawingProvider = userPassageDrawingProvider,
                userBlockDrawingProvider = userBlockDrawingProvider,
                onAnswerChange = onAnswerChange,
                onAudioPaused = onAudioPaused,
                onChangeReviewNoteInfos = onChangeReviewNoteInfos,
                onTapReviewNoteButton = onTapReviewNoteButton,
                onTapAnswerView = onTapAnswerView,
                onTapSolution = onTapSolutionWithToast,
                onTapMetaData = onTapMetaData,
                saveLastShownExplanationPage = saveLastShownExplanationPage,
                closeExplanation = closeExplanation,
                problemSourceProvider = problemSourceProvider,
                isExplanationVideoSelected = isExplanationVideoSelected,
                onTapExplanationVideo = onTapExplanationVideo,
                onTapProblemQuestion = onTapProblemQuestion,
                addDrawingHistory = addDrawingHistory
            )
        }

        else -> {}
    }
}
