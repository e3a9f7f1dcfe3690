/*
 * Adapts a Boolean change callback to toggleFilter. The Boolean is never read, and each call
 * passes only this item's code and name.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata

private class FilterItemToggle(
  private val toggleFilter: (String, String) -> Unit,
  private val item: MaterialExplorerFilterMetadata.FilterItem,
) : (Boolean) -> Unit {
  override fun invoke(@Suppress("UNUSED_PARAMETER") ignored: Boolean) {
    toggleFilter(item.code, item.name)
  }
}
