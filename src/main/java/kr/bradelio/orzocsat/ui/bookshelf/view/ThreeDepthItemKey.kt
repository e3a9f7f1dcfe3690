/*
 * Keys each three-depth row by its list position and ignores the item itself.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent

private val ThreeDepthItemKey: (
    index: Int,
    item: ThreeDepthALSMetadataContent
) -> Any = { index, _ -> index }
