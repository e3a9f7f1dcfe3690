/*
 * Renders one exam-paper page by resolving its content id to the user's current problem, passage
 * or block through the provider lambdas, then passing that model and its drawing to the matching
 * view. All state lives with the caller. Callbacks from the view are adapted by binding the
 * resolved model or the page content into them, so each event reaches the caller already tagged
 * with what it concerns. Image heights go into the shared ALSContentPageImageState keyed by
 * content id, and each stroke edit becomes a DrawingHistory built from the page content. Nothing
 * is drawn when a provider returns null.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

// PageContentView picks the view for one exam paper page
// (problem, passage or block) and wires its callbacks to the page's state.
@Composable
fun PageContentView(
    content: ExamPaperPage.Content,
    alsContentPageImageState: ALSContentPageImageState,
    onAnswerChange: (
        problem: UserProblem,
        answer: ProblemAnswer?
    ) -> Unit,
    pauseAudio: Boolean,
    learningToolBoxVisibility: LearningToolBoxVisibility,
    showingExplanation: ExplanationForALSViewer?,
    onAudioPaused: () -> Unit,
    onChangeReviewNoteInfos: (
        userProblem: UserProblem, reviewNoteIds: List<String>, reviewNoteProblemTags: List<ReviewNoteProblemTag>
    ) -> Unit,
    userProblemProvider: (problemId: String) -> UserProblem?,
    userPassageProvider: (passageId: String) -> UserPassage?,
    userBlockProvider: (blockId: String) -> UserBlock?,
    userProblemDrawingProvider: (userProblem: UserProblem) -> ORZODrawing,
    userPassageDrawingProvider: (userPassage: UserPassage) -> ORZODrawing,
    userBlockDrawingProvider: (userBlock: UserBlock) -> ORZODrawing,
    onTapReviewNoteButton: (problemNumber: Int, problemId: String) -> Unit,
    onTapAnswerView: (isAnswerShown: Boolean, problemNumber: Int) -> Unit,
    onTapSolution: (content: ExplanationForALSViewer.Content) -> Unit,
    problemSourceProvider: (problemId: String) -> String?,
    isExplanationVideoSelected: (videoURL: String) -> Boolean,
    onTapExplanationVideo: (videoURL: String) -> Unit,
    onTapProblemQuestion: (imageInfo: ALSContentPageImageState.ImageInfo) -> Unit,
    addDrawingHistory: (history: DrawingHistory) -> Unit
) {
    // Only the three listed content kinds produce a view; any other Content subtype falls to the
    // empty else branch and renders nothing.
    when (content) {
        is ExamPaperPage.Content.ProblemContent -> {
            // The lookup runs again whenever this composable recomposes, and a null result leaves
            // the page blank with no callbacks wired.
            val problem = userProblemProvider(content.problemId)
            if (problem != null) {
                // The drawing is fetched only after the problem resolves, because the drawing
                // provider takes the UserProblem itself rather than an id.
                val userDrawing = userProblemDrawingProvider(problem)
                // The source is looked up by the resolved problem's own id, and a null result is
                // handed to the view unchanged.
                val source: String? = problemSourceProvider(problem.problemId)
                // onAnswerChange and onChangeReviewNoteInfos capture the resolved problem, so the
                // view reports only the new values. The review-note tap sends the problem's number
                // and id, and a question tap turns the id the view reports into image info from
                // the shared state. Loaded image heights are stored under content.problemId.
                // isExplanationSelected is true only when the shown explanation's contentId equals
                // this page's problemId, so a null explanation gives false.
                UserProblemView(
                    userProblem = problem,
                    sourceInfo = source,
                    learningToolBoxVisibility = learningToolBoxVisibility,
                    drawing = userDrawing,
                    onAnswerChange = { newAnswer ->
                        onAnswerChange(problem, newAnswer)
                    },
                    pauseAudio = pauseAudio,
                    onAudioPaused = onAudioPaused,
                    isExplanationSelected = {
                        showingExplanation?.contentId == content.problemId
                    },
                    isExplanationVideoSelected = isExplanationVideoSelected,
                    onChangeReviewNoteInfos = { ids, tags ->
                        onChangeReviewNoteInfos(problem, ids, tags)
                    },
                    onTapReviewNoteButton = {
                        onTapReviewNoteButton(problem.problem.problemNumber, problem.problemId)
                    },
                    onTapAnswerView = onTapAnswerView,
                    onTapSolution = onTapSolution,
                    onTapExplanationVideo = onTapExplanationVideo,
                    onTapProblemQuestion = { problemId ->
                        onTapProblemQuestion(alsContentPageImageState.getImageInfo(problemId))
                    },
                    onImageLoaded = { height ->
                        alsContentPageImageState.addProblemImageHeight(content.problemId, height)
                    },
                    addDrawingHistory = { action, strokes ->
                        addDrawingHistory(DrawingHistory.create(action, content, strokes))
                    }
                )
            }
        }
        is ExamPaperPage.Content.PassageContent -> {
            // As with problems, a null passage leaves the page empty.
            val passage = userPassageProvider(content.passageId)

            if (passage != null) {
                // The URLs and problem numbers come from the nested passage model, while the
                // drawing provider is given the user passage wrapper.
                val explanationImageURL = passage.passage.explanationImageURL
                val userDrawing = userPassageDrawingProvider(passage)
                val passageImageURL = passage.passage.imageURL
                val problemNumbers = passage.passage.problemNumbers
                // The solution tap ignores the id the view reports and always opens this page's
                // own passage. isSolutionSelected is a lambda, so it is checked when the view
                // calls it. It compares against the showingExplanation captured in this composition, and a
                // null showingExplanation means no solution is selected.
                UserPassageView(
                    problemNumbers = problemNumbers,
                    drawing = userDrawing,
                    onTapSolution = { id ->
                        onTapSolution(ExplanationForALSViewer.Content.PassageContent(passage.passage))
                    },
                    explanationImageURL = explanationImageURL,
                    imageURL = passageImageURL,
                    isExplanationSelected = {
                        showingExplanation?.contentId == content.passageId
                    },
                    onImageLoaded = { height ->
                        alsContentPageImageState.addPassageImageHeight(content.passageId, height)
                    },
                    addDrawingHistory = { action, strokes ->
                        addDrawingHistory(DrawingHistory.create(action, content, strokes))
                    }
                )
            }
        }
        is ExamPaperPage.Content.BlockContent -> {
            // Block pages get no answer, explanation, audio or image-height wiring. Only the
            // block, its drawing and the stroke history are passed on.
            val block = userBlockProvider(content.blockId)
            if (block != null) {
                val userDrawing = userBlockDrawingProvider(block)
                // Stroke edits are wrapped with this page's content, as in the other branches, so
                // each history entry records which page it belongs to.
                UserBlockView(
                    userBlock = block,
                    drawing = userDrawing,
                    addDrawingHistory = { action, strokes ->
                        addDrawingHistory(DrawingHistory.create(action, content, strokes))
                    }
                )
            }
        }
        else -> {}
    }
}
