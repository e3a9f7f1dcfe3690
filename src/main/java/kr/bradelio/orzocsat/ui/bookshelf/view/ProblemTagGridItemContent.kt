package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag

// Grid cell content: shows the problem tag at the given index.
private fun problemTagGridItemContent(
    items: List<Any?>,
    onTagItemClick: (ReviewNoteProblemTag) -> Unit,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val tag = items[index] as ReviewNoteProblemTag
    FilteredReviewNoteContentView(tag, onTagItemClick)
}
