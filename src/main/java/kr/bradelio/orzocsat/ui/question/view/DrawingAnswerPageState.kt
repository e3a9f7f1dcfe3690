/*
 * Keeps the Compose-observable state of a drawing answer page: the question's images split into a
 * left and a right column of canvas items, each with its own stroke drawing, plus a display flag
 * and measured image heights. Construction fills the columns from the page layout. Drawing history
 * events then replace the matching item with an updated copy. getRequestParams gathers the
 * strokes, ids and heights into one request, rendering each drawing to a bitmap at the height
 * recorded for its image; heights not yet reported through setImageHeight are 0.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.QuestionImage
import kr.bradelio.orzocsat.domain.model.QuestionImage.QuestionPassageImage
import kr.bradelio.orzocsat.domain.model.QuestionImage.QuestionProblemImage
import kr.bradelio.orzocsat.ui.question.view.DrawingAnswerPageState.CanvasItem.Passage
import kr.bradelio.orzocsat.ui.question.view.DrawingAnswerPageState.CanvasItem.Problem
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionAnswerRequestParam
import kr.bradelio.orzocsat.util.extension.toBitmap
import kr.bradelio.orzocsat.util.extension.updateStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

class DrawingAnswerPageState(
    val problemQuestion: ProblemQuestionState?
) {
    /**
     * Returns null when there is no question, otherwise the result of the right-column addAll.
     * OneColumn pages fill only the left column from contentList, TwoColumn pages use leftList and
     * rightList, and other page types add nothing. Items are appended, not replaced.
     */
    fun create(problemQuestion: ProblemQuestionState?): Boolean? =
        problemQuestion?.question?.let { question ->
            leftItems.addAll(
                question.run {
                    when (val type = question.examPaperPage.type) {
                        is ExamPaperPage.PageType.OneColumn -> type.contentList
                        is ExamPaperPage.PageType.TwoColumn -> type.leftList
                        else -> mutableListOf()
                    }.combineImages()
                }.map(CanvasItem::create)
            )
            rightItems.addAll(
                question.run {
                    when (val type = question.examPaperPage.type) {
                        is ExamPaperPage.PageType.TwoColumn -> type.rightList
                        else -> mutableListOf()
                    }.combineImages()
                }.map(CanvasItem::create)
            )
        }

    /**
     * Problem and Passage are the only variants, so every when over CanvasItem is exhaustive
     * without an else branch.
     */
    sealed interface CanvasItem {
        val image: QuestionImage
        val drawing: ORZODrawing

        /**
         * Gives the DrawingContent key that drawing histories carry, so updateDrawing can match a
         * history to its item by problemId or passageId.
         */
        val content: DrawingContent
            get() =
                when (this) {
                    is Problem -> DrawingContent.Problem(image.problemId)
                    is Passage -> DrawingContent.Passage(image.passageId)
                }

        /**
         * Keeps the variant and image and swaps in a drawing built from the given strokes, so a
         * list entry can be replaced rather than mutated.
         */
        fun copy(strokes: List<ORZOStroke>): CanvasItem =
            when (this) {
                is Problem -> copy(drawing = drawing.copy(strokes))
                is Passage -> copy(drawing = drawing.copy(strokes))
            }

        companion object {
            /**
             * Picks the variant from the image subtype; each new item starts with a
             * default-constructed drawing.
             */
            fun create(questionImage: QuestionImage): CanvasItem =
                when (questionImage) {
                    is QuestionImage.QuestionProblemImage -> Problem(questionImage)
                    is QuestionImage.QuestionPassageImage -> Passage(questionImage)
                }
        }

        data class Problem(
            override val image: QuestionProblemImage,
            override val drawing: ORZODrawing = ORZODrawing()
        ) : CanvasItem

        data class Passage(
            override val image: QuestionPassageImage,
            override val drawing: ORZODrawing = ORZODrawing()
        ) : CanvasItem
    }

    /**
     * Snapshot state lists, so replacing an element in updateItems triggers recomposition; items
     * reads them left first, then right.
     */
    val leftItems = mutableStateListOf<CanvasItem>()
    val rightItems = mutableStateListOf<CanvasItem>()

    /**
     * Starts true and is sent unchanged in the request.
     */
    var showQuestionDrawing: Boolean by mutableStateOf(true)

    /**
     * @see [RequestParamException]
     */
    fun getRequestParams(): Result<CreateProblemQuestionAnswerRequestParam.Drawing> =
        runCatching {
            // A missing question ends in RequestParamException, and zero strokes across all items
            // ends in EmptyDrawingException. runCatching returns both as a failed Result instead
            // of throwing them.
            problemQuestion?.question?.let { question ->
                if (items.sumOf { it.drawing.strokes.size } == 0) throw EmptyDrawingException()

                // first() throws NoSuchElementException when no Problem item exists, and
                // runCatching also turns this into a failure.
                val problemItem = items.filterIsInstance<Problem>().first()
                val passageItems = items.filterIsInstance<Passage>()
                // Passage ids and passage bitmaps both come from passageItems, so they stay in the
                // same order, left column first. A passage whose height was never set is rendered
                // with height 0.
                CreateProblemQuestionAnswerRequestParam.Drawing(
                    questionId = question.id,
                    userProblemId = problemItem.image.userProblemId,
                    userPassageIds = passageItems.map { it.image.userPassageId },
                    showQuestionDrawing = showQuestionDrawing,
                    userProblemDrawingImage = problemItem.drawing.toBitmap(problemImageHeight),
                    userPassageDrawingImages = passageItems.map { passageItem ->
                        passageItem.drawing.toBitmap(
                            imageHeight = passageImageHeightMap[passageItem.image.passageId]
                                ?: 0
                        )
                    }
                )
            } ?: throw RequestParamException()
        }

    fun toggleQuestionDrawing(isChecked: Boolean) {
        showQuestionDrawing = isChecked
    }

    /**
     * One height serves the problem image, while passage heights are kept per passageId. These
     * values are used only when bitmaps are rendered.
     */
    private var problemImageHeight: Int by mutableIntStateOf(0)
    private var passageImageHeightMap = mutableStateMapOf<String, Int>()

    /**
     * Must follow the declarations of leftItems and rightItems, because initializers run in
     * textual order and create would otherwise touch uninitialized lists.
     */
    init {
        create(problemQuestion)
    }

    fun setImageHeight(image: QuestionImage, imageHeight: Int) {
        when (image) {
            is QuestionProblemImage -> {
                problemImageHeight = imageHeight
            }

            is QuestionPassageImage -> {
                passageImageHeightMap[image.passageId] = imageHeight
            }
        }
    }

    private val items: List<CanvasItem>
        get() = leftItems + rightItems

    /**
     * Other content types are ignored.
     */
    fun updateDrawing(action: HistoryTravelerAction, history: DrawingHistory) {
        when (val content = history.content) {
            is DrawingContent.Problem -> updateItems(action, history) { item ->
                item is Problem && item.image.problemId == content.problemId
            }

            is DrawingContent.Passage -> updateItems(action, history) { item ->
                item is Passage && item.image.passageId == content.passageId
            }

            else -> Unit
        }
    }

    /**
     * Updates the first match in each column separately. For example, with left = [Problem p1,
     * Passage a] and a history for passage a, the left index is 1 and the right index is -1, so
     * only left[1] is replaced.
     */
    private fun updateItems(
        action: HistoryTravelerAction,
        history: DrawingHistory,
        predicate: (CanvasItem) -> Boolean
    ) {
        leftItems.indexOfFirst(predicate).takeIf { it >= 0 }
            ?.let {
                leftItems[it] = leftItems[it].copy(
                    strokes = leftItems[it].drawing.strokes.updateStrokes(action, history)
                )
            }
        rightItems.indexOfFirst(predicate).takeIf { it >= 0 }
            ?.let {
                rightItems[it] = rightItems[it].copy(
                    strokes = rightItems[it].drawing.strokes.updateStrokes(action, history)
                )
            }
    }

    /**
     * Thrown when there is no question to build a request from.
     */
    class RequestParamException() : Exception(
        "알 수 없는 에러가 발생했습니다.\n" +
                "[전체 메뉴 > 문의하기]를 통해 문의를 남겨주세요."
    )

    /**
     * Thrown when no item has any stroke.
     */
    class EmptyDrawingException() : Exception("답변을 작성해주세요.")
}
