package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

/**
 * Stateless screen body: all state arrives as parameters and every user action goes back out
 * through the callbacks.
 */
@Composable
private fun MaterialExplorer(
    state: ScaffoldState,
    isLoading: Boolean,
    errorMessage: Pair<String, String>?,
    selectedMaterialExplorerType: MaterialExplorerType,
    filters: List<MaterialExplorerFilterMetadata.FilterGroup>,
    lazyMaterials: LazyPagingItems<ORZOMaterial>,
    isMySchoolSwitchChecked: Boolean,
    selectedSchoolFilter: String,
    toggleMySchoolFilter: (Boolean) -> Unit,
    toggleFilter: (key: String, value: String, titleName: String) -> Unit,
    addUserMaterial: (material: ORZOMaterial) -> Unit,
    showSnackBar: Boolean,
    dismissErrorDialog: () -> Unit,
    dismissSnackbar: () -> Unit,
    requestNewMaterial: (message: String) -> Unit,
    tapAccordion: (isAdded: Boolean, accordionTitle: String) -> Unit,
    showMaterialDetail: (material: ORZOMaterial) -> Unit,
    changeMaterialExplorerType: (event: MaterialExplorerType) -> Unit,
    showSearchSchoolDialog: () -> Unit
) {
    // Read here because composition locals cannot be read inside the LaunchedEffect coroutine
    // below.
    val context = LocalContext.current

    // The dialog stays up for as long as errorMessage is non-null, so dismissErrorDialog has to
    // clear it.
    if (errorMessage != null) {
        ORZOAlertDialog(
            title = errorMessage,
            dismissAction = dismissErrorDialog
        )
    }

    if (showSnackBar) {
        // Keyed on Unit, so the snackbar shows once while showSnackBar stays true. It is shown
        // again only after the flag turns false and then true.
        LaunchedEffect(Unit) {
            when (state.snackbarHostState.showSnackbar(
                context.resources.getString(R.string.material_explorer_request_new_material_snackbar),
                duration = SnackbarDuration.Short
            )) {
                SnackbarResult.ActionPerformed -> {}
                // Only a dismissal resets the flag. Without dismissSnackbar clearing it, the
                // effect would stay in composition and never run again.
                SnackbarResult.Dismissed -> dismissSnackbar.invoke()
            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        MaterialExplorerFilterView(
            modifier = Modifier
                .width(240.dp)
                .fillMaxHeight(),
            filters = filters,
            selectedMaterialExplorerType = selectedMaterialExplorerType,
            isMySchoolSwitchChecked = isMySchoolSwitchChecked,
            selectedSchoolFilter = selectedSchoolFilter,
            toggleMySchoolFilter = toggleMySchoolFilter,
            toggleFilter = toggleFilter,
            tapAccordion = tapAccordion,
            changeMaterialExplorerType = changeMaterialExplorerType,
            showSearchSchoolDialog = showSearchSchoolDialog
        )
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = colorResource(R.color.gray_30)
        )
        MaterialExplorerGridView(lazyMaterials, addUserMaterial, requestNewMaterial, showMaterialDetail)
    }

    // Placed after the Row so the indicator is drawn on top of the filter and grid views.
    if (isLoading) {
        // Swallows clicks so the content below can't be used while loading
        ORZOLoadingIndicator(Modifier.fillMaxSize().clickSafe{})
    }
}
