/*
 * Supplies the body for a grid item shown while data loads. It emits LoadingGridItem and launches
 * a coroutine that scrolls lazyGridState to the first item. The scroll block is stored with the
 * composer and is rebuilt only when lazyGridState changes or nothing has been stored yet. Even so,
 * a new coroutine is launched on coroutineScope each time the body runs instead of being skipped.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class MaterialExplorerGridItemsContent(
  private val coroutineScope: CoroutineScope,
  private val lazyGridState: LazyGridState,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
  override fun invoke(
    itemScope: LazyGridItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    // The body is skipped only when changed has bit 128 set, bits 1 and 512 clear, and the
    // composer is skipping; for example, changed 128 allows a skip.
    if (changed and 641 != 128 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -603831706,
            changed,
            -1,
            "kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerGrid.<anonymous>.<anonymous> (MaterialExplorerView.kt:573)",
        )
      }
      @Suppress("UNCHECKED_CAST")
      (@Composable { LoadingGridItem() } as (Composer, Int) -> Unit)(composer, 0)
      val coroutineScope = this@MaterialExplorerGridItemsContent.coroutineScope
      val lazyGridState = this@MaterialExplorerGridItemsContent.lazyGridState
      // The start and end replaceable group calls must stay paired around the remember logic, or
      // the composer's group structure goes out of balance.
      composer.startReplaceableGroup(1157296644)
      sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
      val invalid = composer.changed(lazyGridState)
      var it = composer.rememberedValue()
      if (invalid || it === Composer.Empty) {
        // Scrolls the grid back to the top while the loading placeholder is shown.
        val value: suspend CoroutineScope.() -> Unit =
          {
            lazyGridState.scrollToItem(0, 0)
          }
        composer.updateRememberedValue(value)
        it = value
      }
      composer.endReplaceableGroup()
      @Suppress("UNCHECKED_CAST")
      coroutineScope.launch(block = it as suspend CoroutineScope.() -> Unit)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      return
    }
    composer.skipToGroupEnd()
  }
}
