/*
 * Draws one cell of a paged class material grid, showing the loaded item and sending its clicks to
 * onItemClick; unloaded placeholders draw nothing.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

@Composable
private fun LazyGridItemScope.ClassMaterialGridCell(
    index: Int,
    classMaterialItems: LazyPagingItems<ClassMaterialItem>,
    onItemClick: (ClassMaterialItem) -> Unit
) {
    // Placeholders that are not loaded yet are skipped
    classMaterialItems[index]?.let { classMaterialItem ->
        ClassroomMaterialItemView(
            item = classMaterialItem,
            onClick = ClassMaterialItemClickAction(
                onItemClick = onItemClick,
                item = classMaterialItem
            )
        )
    }
}
