package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared lambdas that capture nothing. Three are empty slot contents. The fourth always passes
 * ACCEPTED, so it can never show another accept state.
 */
object ComposableSingletonsProblemQuestionItemViewKt {
    // Empty row content.
    internal var lambda_1: @Composable RowScope.() -> Unit = {
    }

    // Empty column content.
    internal var lambda_2: @Composable ColumnScope.() -> Unit = {
    }

    // Empty column content.
    internal var lambda_3: @Composable ColumnScope.() -> Unit = {
    }

    // Shows the accepted state next to the question author.
    internal var acceptedStateView: @Composable RowScope.() -> Unit = {
        QuestionAcceptStateView(ProblemQuestionState.AcceptState.ACCEPTED)
    }
}
