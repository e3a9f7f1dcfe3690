/*
 * Renders one entry of a list of preview groups as a lazy list item, drawing the group view and
 * then a 24dp gap.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent
import kr.bradelio.orzocsat.util.MaterialPermission

internal class ThreeDepthALSPreviewItemContent(
    private val items: List<ThreeDepthALSMetadataContent>,
    private val hasFreeTrial: Boolean,
    private val isPremium: MaterialPermission?
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws.
        val item = items[index]
        // Only the entry at index 0 is passed as first. For example, index 2 gives false.
        val isFirst = index == 0
        ALSPreviewGroupView(isFirst, hasFreeTrial, item, isPremium)

        Spacer(modifier = Modifier.height(24.dp))
    }

}
