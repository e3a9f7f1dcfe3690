package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Span that takes up the rest of the current line.
private object MaxCurrentLineSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * With 3 columns and one cell already used, this spans the remaining 2.
     */
    override fun invoke(span: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(span.maxCurrentLineSpan)
}
