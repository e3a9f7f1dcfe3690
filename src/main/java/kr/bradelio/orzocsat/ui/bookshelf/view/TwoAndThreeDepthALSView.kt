/*
 * Shows a bookshelf's ALS sheets either as a flat list or as categories that expand and collapse.
 * Both views build a padded lazy column in the same order: an optional premium banner, a header,
 * then one row per entry. Each row gets the whole list with its index, plus progress and the click
 * callback. The three-depth view also holds an expanded-state map keyed by category and hands that
 * same map to every row.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.util.MaterialPermission

/**
 * Part of the UserMaterialView file: the two composables that lay out
 * the two-depth and three-depth ALS lists as lazy columns, with an
 * optional premium banner, a header and one item per content entry.
 */
@Composable
internal fun TwoDepthALSView(
    hasFreeTrial: Boolean,
    materialPermission: MaterialPermission,
    learningSheetToOpen: LearningSheetMetadata?,
    contents: List<LearningSheetMetadata.ALSMetadata>,
    progressMap: Map<String, UserLearningSheetProgress>,
    onClickPremiumBanner: () -> Unit,
    onClickContent: (LearningSheetMetadata, Boolean) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 45.dp)
    ) {
        // The banner is added only when the permission asks for it, and it always sits above the
        // header.
        if (materialPermission.showPremiumBanner) {
            item { PremiumBanner(onClickPremiumBanner) }
        }

        item { ALSListHeader() }

        // Keys are list positions, so Compose ties any per-row state to a position rather than to
        // an entry when the contents reorder.
        itemsIndexed(contents, key = { index, _ -> index }) { index, _ ->
            TwoDepthALSItem(
                index = index,
                items = contents,
                hasFreeTrial = hasFreeTrial,
                materialPermission = materialPermission,
                learningSheetToOpen = learningSheetToOpen,
                progressMap = progressMap,
                onClickContent = onClickContent
            )
        }
    }
}

/**
 * As in the two-depth list, the sheet to open may be null here.
 */
@Composable
internal fun ThreeDepthALSView(
    hasFreeTrial: Boolean,
    materialPermission: MaterialPermission,
    learningSheetToOpen: LearningSheetMetadata?,
    contents: List<ThreeDepthALSMetadataContent>,
    progressMap: Map<String, UserLearningSheetProgress>,
    onClickPremiumBanner: () -> Unit,
    onClickContent: (LearningSheetMetadata, Boolean) -> Unit,
) {
    // Expand the category holding the sheet to open, or the first one when there is none
    val isExpandedByContent = remember(learningSheetToOpen) {
        // The map is rebuilt only when the sheet to open changes, so a new contents list with the
        // same sheet keeps the old map. Equal categories share one key.
        mutableStateMapOf<ThreeDepthALSMetadataContent, Boolean>().apply {
            // Say there are three categories and the sheet is in the second: the map is {false,
            // true, false}. With a null sheet it is {true, false, false}. A sheet found in no
            // category leaves every entry false.
            contents.forEach { content ->
                put(content, learningSheetToOpen?.let { content.contents.contains(it) } ?: (contents.indexOf(content) == 0))
            }
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 45.dp)
    ) {
        if (materialPermission.showPremiumBanner) {
            item { PremiumBanner(onClickPremiumBanner) }
        }

        item { ALSListHeader() }

        // Every row gets the same map instance, so a change to one entry is seen by all rows.
        itemsIndexed(contents, key = { index, _ -> index }) { index, _ ->
            ThreeDepthALSItem(
                index = index,
                items = contents,
                isExpanded = isExpandedByContent,
                hasFreeTrial = hasFreeTrial,
                materialPermission = materialPermission,
                learningSheetToOpen = learningSheetToOpen,
                progressMap = progressMap,
                onClickContent = onClickContent
            )
        }
    }
}
