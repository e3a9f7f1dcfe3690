/*
 * Shows one category of a three-depth learning sheet list as a clickable header with a chevron
 * and, when expanded, its sheets sliding in below. The caller owns the expansion: the header only
 * reports a click, and isExpanded decides both the chevron and whether the sheets are visible. For
 * each sheet it works out a permission from the material's permission rules, the sheet to open and
 * that sheet's progress status. It then passes that one value both to ALSItemView for its lock
 * overlay and to the click handler.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.util.MaterialPermission

/**
 * One category of a three-depth ALS list: its title row toggles the category, and when expanded
 * its sheets are listed with the same permission rule as the two-depth list.
 */
@Composable
internal fun ALSPreviewGroupView(
    onClickPreviewGroup: () -> Unit,
    isExpanded: Boolean,
    hasFreeTrial: Boolean,
    item: ThreeDepthALSMetadataContent,
    materialPermission: MaterialPermission,
    learningSheetToOpen: LearningSheetMetadata?,
    progressMap: Map<String, UserLearningSheetProgress>,
    onClickContent: (LearningSheetMetadata, Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // clickSafe comes before the padding, so the 12dp vertical padding is part of the tap
        // area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickSafe { onClickPreviewGroup() }
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.title,
                style = ORZOTypography.HEADLINE_400,
                color = colorResource(id = R.color.gray_100),
            )
            // Up when expanded, down when collapsed; the icon depends on isExpanded alone, so it
            // flips with the caller's state.
            ORZOIcon(
                iconRes = if (isExpanded) R.drawable.oz_chevron_up else R.drawable.oz_chevron_down,
                size = ORZOIconSize.SIZE_24,
                iconTintColorRes = R.color.gray_60,
            )
        }
        // Only an enter transition is given, so collapsing uses AnimatedVisibility's default exit.
        AnimatedVisibility(
            visible = isExpanded,
            enter = slideInVertically(initialOffsetY = ALSPreviewGroupOffset) + fadeIn(),
        ) {
            Column {
                // Progress is looked up by alsId while permission is checked by lsId; a sheet with
                // no progress entry gets a null status.
                item.contents.forEach { metadata ->
                    val permission = materialPermission.checkContentIndividualPermission(
                        learningSheet = learningSheetToOpen,
                        lsId = metadata.lsId,
                        status = progressMap[metadata.alsId]?.status,
                    )
                    // A missing problem count or perfect score shows as 0. The badge needs both
                    // the material-level free trial and a yes from showFreeTrialBadge for this
                    // sheet, and the click handler gets the same permission the overlay is drawn
                    // from.
                    ALSItemView(
                        title = metadata.title,
                        numberOfProblems = metadata.numberOfProblems ?: 0,
                        showFreeTrialBadge = hasFreeTrial && materialPermission.showFreeTrialBadge(metadata.alsId),
                        perfectScore = metadata.perfectScore ?: 0,
                        permission = permission,
                        progress = progressMap[metadata.alsId],
                        onClick = ALSPreviewGroupClick(onClickContent, metadata, permission),
                    )
                }
            }
        }
    }
}
