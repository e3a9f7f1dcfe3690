/*
 * Adapts a span function that takes a note into the index-based span form a lazy grid asks for.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kr.bradelio.orzocsat.domain.model.UserReviewNote

class ReviewNoteGridItemSpan(
    private val span: (LazyGridItemSpanScope, UserReviewNote) -> GridItemSpan,
    private val items: List<UserReviewNote>,
): (LazyGridItemSpanScope, Int) -> GridItemSpan{

    /**
     * Resolves the note through items, so index must be within its bounds.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
