/*
 * Gives every index a null content type, but an index outside items still throws on the lookup.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent

private class ThreeDepthALSPreviewNullContentType(
    private val items: List<ThreeDepthALSMetadataContent>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
