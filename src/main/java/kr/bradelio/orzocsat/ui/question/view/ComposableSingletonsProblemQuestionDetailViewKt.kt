/*
 * Keeps one reusable composable lambda that draws EmptyView, filling the lazy list parent's full
 * size, with a character image and the empty-answer-list message.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.EmptyView

/**
 * As a Kotlin object, its field is initialised once on first access, and every reader gets that
 * same lambda until the var is reassigned.
 */
object ComposableSingletonsProblemQuestionDetailViewKt {
    // Placeholder shown when the answer list has no items.
    internal var emptyAnswerListItem: @Composable LazyItemScope.() -> Unit = {
        EmptyView(
            modifier = Modifier.fillParentMaxSize(),
            R.drawable.oz_character_03,
            R.string.question_answer_list_empty_message
        )
    }
}
