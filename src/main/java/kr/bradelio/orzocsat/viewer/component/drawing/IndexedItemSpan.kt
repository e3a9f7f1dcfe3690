/*
 * Turns an (index, item) span lambda into the scope-and-index form by calling it as an extension
 * on the given scope with items[index].
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class IndexedItemSpan<T>(
    private val span: LazyGridItemSpanScope.(Int, T) -> GridItemSpan,
    private val items: List<T>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return scope.span(index, items[index])
    }
}
