package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.ui.component.MaterialItemView

// Private helpers that build the material grid: a paged item list, the grid view with its box,
// and the grid itself with its loading and empty states.
private fun <T: Any>LazyGridScope.items(lazyPagingItems: LazyPagingItems<T>, itemContent: @Composable LazyGridItemScope.(T?) -> Unit) = items(
    count = lazyPagingItems.itemCount,
    key = { index -> index },
    itemContent = { index ->
        itemContent(lazyPagingItems[index])
    }
)

@Composable
private fun MaterialExplorerGridView(items: LazyPagingItems<ORZOMaterial>,
                                     addUserMaterial: (ORZOMaterial) -> Unit,
                                     requestNewMaterial: (String) -> Unit,
                                     showMaterialDetail: (ORZOMaterial) -> Unit) {
  // The full-size Box lets EmptyView, emitted after the grid, draw over it.
  Box(modifier = Modifier.fillMaxSize()) {
    MaterialExplorerGrid(items, requestNewMaterial, itemContent = { item ->
      MaterialItemView(modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 6.dp, vertical = 12.dp), item, addUserMaterial, onMaterialSelected = { showMaterialDetail(item) })
    })
  }
}

@Composable
private fun <T: Any> MaterialExplorerGrid(materials: LazyPagingItems<T>,
                                          requestNewMaterial: (String) -> Unit,
                                          itemContent: @Composable LazyGridItemScope.(T) -> Unit) {
  // Each refresh placeholder launches a scroll to the top in this scope when composed.
  val coroutineScope = rememberCoroutineScope()
  val lazyGridState = rememberLazyGridState()

  val emptyState = remember { mutableStateOf(false) }
  // Empty only once the source refresh has finished, appending has reached the end and no item
  // exists, so the empty view stays hidden while anything is still loading.
  if (materials.loadState.source.refresh is LoadState.NotLoading &&
      materials.loadState.append.endOfPaginationReached &&
      materials.itemCount < 1) {
    emptyState.value = true
  } else {
    emptyState.value = false
  }

  // Adaptive columns fit as many columns of at least 156dp as the width allows. A 360dp width
  // leaves 348dp after side padding, giving two columns.
  LazyVerticalGrid(columns = GridCells.Adaptive(156.dp),
                   modifier = Modifier.fillMaxSize(),
                   state = lazyGridState,
                   contentPadding = PaddingValues(start = 6.dp, top = 66.dp, end = 6.dp, bottom = 60.dp),
                   content = {
                     if (materials.loadState.refresh is LoadState.Loading) {
                       // While refreshing, show placeholders and keep the grid at the top
                       items(24, itemContent = { coroutineScope.launch { lazyGridState.scrollToItem(0) } })
                     } else {
                       // Keys are item positions, so a key follows the slot rather than the
                       // material. Slots whose page has not loaded yet are null and draw nothing.
                       items(materials) { item ->
                         if (item != null) {
                           itemContent(item)
                         }
                       }
                     }
                   })
    if (emptyState.value) {
      EmptyView(requestNewMaterial)
    }
}
