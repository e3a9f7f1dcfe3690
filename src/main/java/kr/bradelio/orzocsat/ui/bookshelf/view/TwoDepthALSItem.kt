/*
 * Renders one two-depth ALS row. It picks the metadata at the index, decides whether to show a
 * free-trial badge and whether the user may open the sheet, then draws an item view. Clicking the
 * item forwards that same permission result to the content callback.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.util.MaterialPermission

@Composable
internal fun LazyItemScope.TwoDepthALSItem(
    index: Int,
    items: List<LearningSheetMetadata.ALSMetadata>,
    hasFreeTrial: Boolean,
    materialPermission: MaterialPermission,
    learningSheetToOpen: LearningSheetMetadata?,
    progressMap: Map<String, UserLearningSheetProgress>,
    onClickContent: (
        content: LearningSheetMetadata,
        hasPermission: Boolean
    ) -> Unit,
) {
    val metadata = items[index]
    // The badge appears only when the free-trial flag and the per-ALS check are both true.
    val showFreeTrialBadge = hasFreeTrial && materialPermission.showFreeTrialBadge(metadata.alsId)
    // Progress is looked up by alsId, so a sheet with no progress entry passes a null status.
    val hasPermission = materialPermission.checkContentIndividualPermission(
        learningSheet = learningSheetToOpen,
        lsId = metadata.lsId,
        status = progressMap[metadata.alsId]?.status
    )
    ALSItemView(
        title = metadata.title,
        numberOfProblems = metadata.numberOfProblems ?: 0,
        showFreeTrialBadge = showFreeTrialBadge,
        perfectScore = metadata.perfectScore ?: 0,
        permission = hasPermission,
        progress = progressMap[metadata.alsId],
        onClick = TwoDepthALSClick(onClickContent, metadata, hasPermission)
    )
}
