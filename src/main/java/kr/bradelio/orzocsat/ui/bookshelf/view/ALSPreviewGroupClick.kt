/*
 * Builds a no-argument click handler that always hands the same ALS item and permission flag to
 * the content callback.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata

internal fun ALSPreviewGroupClick(
    onClickContent: (LearningSheetMetadata, Boolean) -> Unit,
    item: LearningSheetMetadata.ALSMetadata,
    permission: Boolean,
): () -> Unit = { onClickContent(item, permission) }
