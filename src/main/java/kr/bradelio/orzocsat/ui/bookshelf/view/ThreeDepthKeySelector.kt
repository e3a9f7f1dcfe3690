/*
 * Turns an (index, item) key function into an index-only one by looking the item up.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent

private fun ThreeDepthKeySelector(
    key: (Int, ThreeDepthALSMetadataContent) -> Any,
    items: List<ThreeDepthALSMetadataContent>,
): (Int) -> Any = { index ->
    key(index, items[index])
}
