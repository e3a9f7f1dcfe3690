/*
 * Builds lazy grid content as a LazyGridScope builder, walking the section map in its iteration
 * order. Each non-empty section emits a full-width header, then its material cells keyed by id,
 * then Spacer cells that complete the last row.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kr.bradelio.orzocsat.domain.model.BookshelfFilterMetadata
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial

/**
 * Lays out one full-width header per non-empty filter section, followed by its materials.
 */
internal class BookshelfMaterialGridBlock(
    private val materialsByFilter: Map<BookshelfFilterMetadata.FilterItem, List<UserORZOMaterial>>,
    private val cellCount: Int,
    private val materialItem: @Composable (UserORZOMaterial) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) = with(scope) {
        materialsByFilter.entries.forEach { (filterItem, items) ->
            if (items.isEmpty()) {
                return@forEach
            }

            // Blank cells needed to fill the last row so the next header starts on a new row.
            val emptyCells = items.size % cellCount
            // For example, cellCount 4 with 6 items leaves remainder 2, so padding is 2, while 8
            // items give 0. cellCount must be positive, because % by zero throws.
            val padding = if (emptyCells > 0) {
                cellCount - emptyCells
            } else {
                0
            }

            item(span = { GridItemSpan(cellCount) }) {
                BookshelfSectionHeaderItem(filterItem.name)
            }

            // Keys are material ids, which must be unique across every section in the grid.
            items(
                count = items.size,
                key = { index -> items[index].id },
            ) { index ->
                materialItem(items[index])
            }

            items(count = padding) {
                Spacer(Modifier.fillMaxWidth())
            }
        }
    }
}
