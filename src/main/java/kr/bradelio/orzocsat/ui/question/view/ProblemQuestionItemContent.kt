/*
 * Renders the question itself as one lazy-list item: SimpleProblemQuestionView gets the captured
 * question state and the like and delete callbacks, followed by a spacer.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.Question

private class ProblemQuestionItemContent(
    private val problemQuestionState: ProblemQuestionState,
    private val updateQuestionLike: (Question.Id, Boolean) -> Unit,
    private val deleteQuestion: (ProblemQuestionState) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        with(scope) {
            SimpleProblemQuestionView(
                item = problemQuestionState,
                updateQuestionLike = updateQuestionLike,
                deleteQuestion = deleteQuestion,
            )
            // Adds 8 dp of vertical space below the question view, inside the same item.
            Spacer(Modifier.height(8.dp))
        }
    }
}
