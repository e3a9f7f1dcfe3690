/*
 * Holds Compose state for accepting an answer: toggled praises and an optional gratitude message,
 * which acceptQuestionAnswer sends as one param before dismissing.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import kr.bradelio.orzocsat.domain.model.QuestionAnswerAcceptPraise
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerParam

class AcceptQuestionAnswerDialogState(
    private val item: ProblemQuestionAnswerState,
    private val acceptAnswer: (AcceptQuestionAnswerParam) -> Unit,
    val onDismiss: () -> Unit,
) {
    /**
     * Every praise starts unselected; each toggle assigns a new list so observers recompose.
     */
    var praiseItems by mutableStateOf(
        QuestionAnswerAcceptPraise.entries.map { PraiseItem(praise = it, isSelected = false) }
    )

    /**
     * Recomputed only when praiseItems changes.
     */
    val isSelected by derivedStateOf {
        praiseItems.any { it.isSelected }
    }

    var gratitudeMessage by mutableStateOf("")

    fun messageChanged(message: String) {
        gratitudeMessage = message
    }

    fun selectPraise(item: PraiseItem) {
        praiseItems = praiseItems.map {
            // Matches by praise value and flips just that entry.
            if (it.praise == item.praise) it.copy(isSelected = !it.isSelected) else it
        }
    }

    fun acceptQuestionAnswer() {
        this.acceptAnswer(
            AcceptQuestionAnswerParam(
                questionId = item.answer.questionId,
                answerId = item.answer.id,
                praises = praiseItems.filter { it.isSelected }.map { it.praise },
                gratitudeMessage = gratitudeMessage.ifEmpty { null }
            )
        )
        onDismiss()
    }
}

/**
 * remember has no keys, so the item and callbacks passed on later recompositions are ignored and
 * the first ones stay.
 */
@Composable
fun rememberAcceptQuestionAnswerDialogState(
    item: ProblemQuestionAnswerState,
    acceptAnswer: (AcceptQuestionAnswerParam) -> Unit,
    onDismiss: () -> Unit,
) = remember { AcceptQuestionAnswerDialogState(item, acceptAnswer, onDismiss) }
