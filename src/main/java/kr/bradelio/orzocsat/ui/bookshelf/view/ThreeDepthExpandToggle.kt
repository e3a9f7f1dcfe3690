package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.runtime.snapshots.SnapshotStateMap
import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent

/**
 * Returns a click handler that flips the stored flag between true and false for this item.
 */
internal fun ThreeDepthExpandToggle(
    isExpanded: SnapshotStateMap<ThreeDepthALSMetadataContent, Boolean>,
    item: ThreeDepthALSMetadataContent,
): () -> Unit = {
    // A missing entry counts as collapsed, so the first tap expands it
    isExpanded[item] = isExpanded[item] != true
}
