package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata
import kr.bradelio.orzocsat.ui.component.FilterItem
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MaterialExplorerFilterItemView(
    name: String,
    openByDefault: Boolean,
    selectedCount: Int,
    items: List<MaterialExplorerFilterMetadata.FilterItem>,
    toggleFilter: (String, String) -> Unit,
    tapAccordion: (Boolean) -> Unit,
) {
    // The state is remembered with no key, so openByDefault is read only on first composition.
    // Later changes to it leave the expansion state unchanged.
    var isExpanded by remember { mutableStateOf(openByDefault) }

    // The header tap flips the state first, so tapAccordion receives the new expanded value rather
    // than the old one.
    ExpandableFilterView(
        name = name,
        isExpanded = isExpanded,
        selectedCount = selectedCount,
        onHeaderTap = {
            isExpanded = !isExpanded
            tapAccordion(isExpanded)
        },
    ) {
        // With maxItemsInEachRow at Int.MAX_VALUE, rows wrap only when the width runs out.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
            maxItemsInEachRow = Int.MAX_VALUE,
        ) {
            items.forEach { item ->
                FilterItem(
                    isSelected = item.isSelected,
                    title = item.name,
                    onToggleTapped = { toggleFilter(item.code, item.name) },
                )
            }
        }
    }
}

@Composable
private fun MaterialExplorerFilterPage(
    filterGroup: List<MaterialExplorerFilterMetadata.FilterGroup>?,
    toggleFilter: (String, String, String) -> Unit,
    tapAccordion: (Boolean, String) -> Unit,
) {
    val scrollState = rememberScrollState()

    // A null list means loading and shows the indicator. An empty list shows an empty column
    // instead.
    if (filterGroup != null) {
        // The padding comes after verticalScroll, so the 80dp gap is part of the scrolled content
        // at its end.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The group's code is prepended here, so callers get (groupCode, itemCode, itemName)
            // and (expanded, groupCode).
            filterGroup.forEach { item ->
                MaterialExplorerFilterItemView(
                    name = item.name,
                    openByDefault = item.openByDefault,
                    items = item.items,
                    selectedCount = item.selectedCount,
                    toggleFilter = { code, title ->
                        toggleFilter(item.code, code, title)
                    },
                    tapAccordion = {
                        tapAccordion(it, item.code)
                    },
                )
            }
        }
    } else {
        ORZOLoadingIndicator()
    }
}
