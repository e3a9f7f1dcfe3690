/*
 * Wraps a grid item's content lambda so that Compose can skip it. It combines the incoming change
 * flags with the composer's answers for the scope and the material. It skips the group when
 * nothing has changed. Otherwise it calls itemContent for non-null materials, inside optional
 * trace events.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class MaterialExplorerGridItemWrapper(
  private val itemContent: LazyGridItemScope.(Any, Composer, Int) -> Unit,
  private val outerDirty: Int,
) : (LazyGridItemScope, Any?, Composer, Int) -> Unit {
  override fun invoke(
    itemScope: LazyGridItemScope,
    material: Any?,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    // When none of the scope's flag bits are set, the composer is asked about itemScope, and 4 is
    // recorded if it changed or 2 if it did not.
    if (dirty and 14 == 0) {
      dirty = dirty or if (composer.changed(itemScope)) 4 else 2
    }

    if (dirty and 112 == 0) {
      dirty = dirty or if (composer.changed(material)) 32 else 16
    }

    // For example, changed 128 with the scope and material both unchanged gives dirty 146, and 146
    // and 731 is 146, so the group is skipped when the composer is skipping.
    if (dirty and 731 != 146 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            605718551,
            dirty,
            -1,
            "kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerGrid.<anonymous>.<anonymous> (MaterialExplorerView.kt:580)",
        )
      }

      if (material != null) {
        itemContent(itemScope, material, composer, dirty and 14 or (outerDirty and 896))
      }

      if (isTraceInProgress()) {
        traceEventEnd()
      }

    } else {
      composer.skipToGroupEnd()
    }
  }
}
