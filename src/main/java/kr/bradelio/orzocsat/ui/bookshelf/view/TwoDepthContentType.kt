/*
 * Supplies a content-type lambda that reports null, one shared type, for every row.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata

private fun TwoDepthContentType(items: List<LearningSheetMetadata.ALSMetadata>): (Int) -> Any? =
    { index ->
        items[index]
        null
    }
