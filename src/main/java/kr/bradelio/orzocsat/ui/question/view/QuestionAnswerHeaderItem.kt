/*
 * Renders the answers header, using the size of the captured answer list as the count, so an empty
 * list shows a count of zero.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class QuestionAnswerHeaderItem(
    private val answers: List<ProblemQuestionAnswerState>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        QuestionAnswerHeaderView(
            answerCount = answers.size,
        )
    }
}
