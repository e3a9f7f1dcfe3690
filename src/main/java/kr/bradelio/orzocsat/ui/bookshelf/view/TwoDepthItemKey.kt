/*
 * Keys each two-depth row by its list position and ignores the metadata itself.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata

private val TwoDepthItemKey: (
    index: Int,
    metadata: LearningSheetMetadata.ALSMetadata
) -> Any = { index, _ -> index }
