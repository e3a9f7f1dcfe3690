/*
 * Gives an item a span equal to the scope's maxLineSpan, so the item fills a whole grid line.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Span that takes up a whole line.
private object MaxLineSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(span: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(span.maxLineSpan)
}
