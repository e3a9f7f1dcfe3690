/*
 * Builds a no-argument click handler that passes fixed ALS metadata, and the permission computed
 * for it, to the content callback.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata

internal fun TwoDepthALSClick(
    onClickContent: (
        content: LearningSheetMetadata,
        hasPermission: Boolean
    ) -> Unit,
    metadata: LearningSheetMetadata.ALSMetadata,
    permission: Boolean,
): () -> Unit = { onClickContent(metadata, permission) }
