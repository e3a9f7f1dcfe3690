/*
 * Carries one serializable page of class questions, with a flag for whether the list has ended.
 * Each entry pairs a stored question with its like state and optional preview answer, and converts
 * itself into UI state.
 */
package kr.bradelio.orzocsat.usecase.question

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.FirestoreProblemQuestion
import kr.bradelio.orzocsat.data.dto.FirestoreProblemQuestionAnswer
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState

@Serializable
data class GetClassQuestionsResponse(
    val isEndOfList: Boolean,
    val questions: List<ClassQuestion>
) {
    @Serializable
    data class ClassQuestion(
        val question: FirestoreProblemQuestion,
        val isLiked: Boolean,
        val previewAnswer: FirestoreProblemQuestionAnswer? = null,
        val isBlocked: Boolean
    ) {
        /**
         * A null preview answer stays null in the resulting state; the blocked flag is not passed
         * into it.
         */
        fun toProblemQuestionState(): ProblemQuestionState {
            return ProblemQuestionState(question.toProblemQuestion(), isLiked, previewAnswer?.toQuestionAnswer())
        }
    }
}
