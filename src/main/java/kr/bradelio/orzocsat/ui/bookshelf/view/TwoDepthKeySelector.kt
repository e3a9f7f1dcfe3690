/*
 * Turns an (index, metadata) key function into an index-only one by looking the metadata up in the
 * list.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata

private fun TwoDepthKeySelector(
    key: (Int, LearningSheetMetadata.ALSMetadata) -> Any,
    items: List<LearningSheetMetadata.ALSMetadata>,
): (Int) -> Any =
    { index ->
        key(index, items[index])
    }
