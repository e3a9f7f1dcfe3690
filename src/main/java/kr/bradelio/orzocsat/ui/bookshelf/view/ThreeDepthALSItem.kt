/*
 * Renders one row of a lazy list of three-depth ALS content. It looks up the item by index, reads
 * that item's expanded flag from a shared snapshot map, and passes both to a preview group view
 * along with trial, permission and progress data. The group's click handler flips the same map
 * entry, so the next recomposition shows the new state. A 12 dp spacer follows every row.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.util.MaterialPermission

@Composable
internal fun LazyItemScope.ThreeDepthALSItem(
    index: Int,
    items: List<ThreeDepthALSMetadataContent>,
    isExpanded: SnapshotStateMap<ThreeDepthALSMetadataContent, Boolean>,
    hasFreeTrial: Boolean,
    materialPermission: MaterialPermission,
    learningSheetToOpen: LearningSheetMetadata?,
    progressMap: Map<String, UserLearningSheetProgress>,
    onClickContent: (
        content: LearningSheetMetadata,
        hasPermission: Boolean
    ) -> Unit,
) {
    val item = items[index]
    // Items with no entry in the map show as collapsed, and the toggle treats a missing entry the
    // same way.
    val expanded = isExpanded[item] ?: false

    ALSPreviewGroupView(
        onClickPreviewGroup = ThreeDepthExpandToggle(isExpanded, item),
        isExpanded = expanded,
        hasFreeTrial = hasFreeTrial,
        item = item,
        materialPermission = materialPermission,
        learningSheetToOpen = learningSheetToOpen,
        progressMap = progressMap,
        onClickContent = onClickContent
    )

    Spacer(modifier = Modifier.height(12.dp))
}
