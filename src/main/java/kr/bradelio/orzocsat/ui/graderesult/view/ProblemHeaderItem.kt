/*
 * Adapts a header composable that takes a LazyItemScope receiver into a callable that takes the
 * scope as an argument.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ProblemHeaderItem(
    private val header: @Composable LazyItemScope.() -> Unit,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        item.header()
    }
}
