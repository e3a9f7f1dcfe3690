/*
 * Holds one problem question and its answers, each with the viewer's liked flag, in a serializable
 * response, and maps them into UI state objects. Answers cannot map themselves alone: the
 * question-level data they need is passed in by the caller.
 */
package kr.bradelio.orzocsat.usecase.question

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.FirestoreProblemQuestion
import kr.bradelio.orzocsat.data.dto.FirestoreProblemQuestionAnswer
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionAnswerState
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState

@Serializable
data class GetClassProblemQuestionResponse(
    val questionItem: QuestionItem,
    val answerItems: List<AnswerItem>
) {
    @Serializable
    data class QuestionItem(
        val question: FirestoreProblemQuestion,
        val isLiked: Boolean,
    ) {
        /**
         * Only the question is converted; isLiked passes through unchanged.
         */
        fun toQuestionItem() = ProblemQuestionState(
            question = question.toProblemQuestion(),
            isLiked = isLiked,
        )
    }

    @Serializable
    data class AnswerItem(
        val answer: FirestoreProblemQuestionAnswer,
        val isLiked: Boolean
    ) {
        /**
         * AnswerItem stores neither value, so the caller supplies them and they are copied
         * unchanged into the answer state.
         */
        fun toAnswerItem(questionUserId: String, isQuestionAccepted: Boolean) =
            ProblemQuestionAnswerState(
                answer = answer.toQuestionAnswer(),
                isLiked = isLiked,
                questionUserId = questionUserId,
                isQuestionAccepted = isQuestionAccepted,
            )
    }
}
