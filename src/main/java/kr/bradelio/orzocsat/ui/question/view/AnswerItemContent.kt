/*
 * Renders one answer row of a lazy list: invoke picks the answer at the given index from the
 * captured list and hands it to QuestionAnswerItemView along with the delete and accept callbacks.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerParam

private class AnswerItemContent(
    private val items: List<ProblemQuestionAnswerState>,
    private val deleteAnswer: (ProblemQuestionAnswerState) -> Unit,
    private val acceptAnswer: (AcceptQuestionAnswerParam) -> Unit,
    private val updateAnswerLike: (ProblemQuestionAnswerState, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
            val answer = items[index]
            // A like click sends the opposite of the current state, so a liked answer is sent with
            // false and an unliked one with true.
            QuestionAnswerItemView(
                item = answer,
                onLikeClicked = { updateAnswerLike(answer, !answer.isLiked) },
                deleteAnswer = deleteAnswer,
                acceptAnswer = acceptAnswer,
            )
        }
    }
}
