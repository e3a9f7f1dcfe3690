/*
 * Holds an answer with its like and acceptance state, and decides whether a viewer may accept it.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.domain.model.ProblemQuestionAnswer

data class ProblemQuestionAnswerState(
    val answer: ProblemQuestionAnswer,
    val isLiked: Boolean,
    val questionUserId: String,
    val isQuestionAccepted: Boolean,
) {
    fun isAcceptable(userId: String?): Boolean {
        // This is true only for the question's author, on an unaccepted question, for someone
        // else's answer. A null userId never matches the non-null questionUserId.
        return !isQuestionAccepted && answer.from.userId != userId && questionUserId == userId
    }
}
