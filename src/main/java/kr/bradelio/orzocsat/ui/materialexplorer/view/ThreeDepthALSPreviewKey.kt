/*
 * Turns a key function of index and item into a function of the index alone, by looking the item
 * up in items.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent

private class ThreeDepthALSPreviewKey(
    private val key: (Int, ThreeDepthALSMetadataContent) -> Any,
    private val items: List<ThreeDepthALSMetadataContent>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
