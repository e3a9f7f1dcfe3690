/*
 * Renders one learning sheet preview of a lazy list, chosen by index, followed by fixed spacing.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.util.MaterialPermission

class TwoDepthALSPreviewItem(
    private val items: List<LearningSheetMetadata.ALSMetadata>,
    private val hasFreeTrial: Boolean,
    private val materialPermission: MaterialPermission?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; a missing problem count is shown as 0.
        val alsMetadata = items[index]
        ALSPreviewItemView(
            title = alsMetadata.title,
            numberOfProblems = alsMetadata.numberOfProblems ?: 0,
            showFreeTrialBadge = if (hasFreeTrial) {
                materialPermission?.showFreeTrialBadge(alsMetadata.alsId) ?: false
            } else {
                false
            },
        )

        // Adds a 16dp gap after each entry.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
