package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * Stateless filter screen: all state comes in as parameters and every user action goes out through
 * the callbacks.
 */
@Composable
private fun MaterialExplorerFilterView(
    modifier: Modifier,                                                                                     // Screen modifier
    filters : List<MaterialExplorerFilterMetadata.FilterGroup>,                                             // Filter metadata
    selectedMaterialExplorerType: MaterialExplorerType,                                                     // Currently Selected Material Explorer Type
    isMySchoolSwitchChecked: Boolean,                                                                       // Is My School Switch Checked
    selectedSchoolFilter: String,                                                                           // Selected School Filter
    toggleMySchoolFilter: (Boolean) -> Unit,                                                                // Toggle My School Filter Switch
    toggleFilter: (String, String, String) -> Unit,                                                         // Toggle Filter
    tapAccordion : (Boolean, String) -> Unit,                                                               // Tap Accordion
    changeMaterialExplorerType: (MaterialExplorerType) -> Unit,                                             // Material Explorer Type Change
    showSearchSchoolDialog : () -> Unit,                                                                    // Show Search School Dialog
) {
    // Children stack top to bottom in call order: title, type tabs, optional school row, then the
    // filter page.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With the column's 24dp top padding, the title starts 28dp (24 + 4) below the top of the
        // screen.
        Text(
            text = stringResource(R.string.material_explorer_main_title),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 24.dp, top = 4.dp),
            style = ORZOTypography.HEADLINE_800
        )

        Spacer(modifier = Modifier.height(16.dp))

        MaterialExplorerFilterTab(
            selectedMaterialExplorerType = selectedMaterialExplorerType,
            changeMaterialExplorerType = changeMaterialExplorerType
        )

        // The school filter row shows only for SCHOOL_EXAM_PAPER; for other types
        // isMySchoolSwitchChecked and selectedSchoolFilter have no effect.
        if (selectedMaterialExplorerType == MaterialExplorerType.SCHOOL_EXAM_PAPER) {
            MaterialExplorerSchoolFilterView(
                isMySchoolSwitchChecked = isMySchoolSwitchChecked,
                selectedSchoolFilter = selectedSchoolFilter,
                toggleMySchoolFilter = toggleMySchoolFilter,
                showSearchSchoolDialog = showSearchSchoolDialog
            )
        }

        // The filter page is shown for every type, so filters should already match
        // selectedMaterialExplorerType.
        MaterialExplorerFilterPage(
            filters = filters,
            toggleFilter = toggleFilter,
            tapAccordion = tapAccordion
        )
    }

}

/**
 * Material Explorer Tab Menu
 */
@Composable
private fun MaterialExplorerFilterTab(                                                                          // Material Explorer Tab
    selectedMaterialExplorerType: MaterialExplorerType,                                                         // Currently Selected Material Explorer Type
    changeMaterialExplorerType: (MaterialExplorerType) -> Unit                                                  // Material Explorer Type Change
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A tab counts as selected when the selected type's pageIndex equals its position in
        // availableTypes, so that list must be ordered by pageIndex or the wrong button is
        // highlighted.
        MaterialExplorerType.availableTypes.forEachIndexed { index, tab ->
            val isSelected = selectedMaterialExplorerType.pageIndex == index

            // Material Explorer Type Config Button
            val typeBtnAppearance =
                if(isSelected) ORZOFilterButtonAppearance.PrimaryIcon
                else ORZOFilterButtonAppearance.OutlinedIcon

            // Each button has 8dp vertical padding, so two adjacent buttons sit 16dp (8 + 8)
            // apart.
            ORZOFilterButton(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp, vertical = 8.dp),
            size = ORZOFilterButtonSize.L,
            appearance = typeBtnAppearance,
            paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
            text = stringResource(tab.titleRex),
            onClick = { changeMaterialExplorerType(tab) }
            )
        }
    }
}
