package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.Dispatchers
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.navigateToMaterialDetail
import kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialExplorerViewModel

@Composable
fun MaterialExplorerView(
    navController: NavHostController,
    initType: MaterialExplorerType,
    scaffoldState: ScaffoldState,
    model: MaterialExplorerViewModel = orzoHiltViewModel()
) {

    // Keyed on Unit, so it runs once when the screen enters composition. Recomposition does not
    // reset the tab to initType, and a pending snackbar is dismissed on entry.
    LaunchedEffect(Unit) {
        model.changeTab(initType)
        if (model.gridTypeToMove != null) {
            model.dismissSnackbar()
        }
    }

    // Only keeps the user data flow collected while the screen is resumed; the value itself is not read here.
    model.userData.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.RESUMED)
    val isCompleteRequestNewMaterial by
        model.isCompleteRequestNewMaterial.collectAsStateWithLifecycle()
    val isLoading by model.isLoading.collectAsStateWithLifecycle()
    val isMySchoolSwitchChecked by
        model.isMySchoolSwitchChecked.collectAsStateWithLifecycle()
    val materialExplorerType by model.materialExplorerType.collectAsStateWithLifecycle()
    val showingFilters by model.showingFilters.collectAsStateWithLifecycle()
    val selectedSchoolFilter by model.selectedSchoolFilter.collectAsStateWithLifecycle()
    val showSearchSchoolDialog by model.showSearchSchoolDialog.collectAsStateWithLifecycle()
    val searchSchoolText by model.searchSchoolText.collectAsStateWithLifecycle()
    val searchSchoolUiState by model.searchSchoolUiState.collectAsStateWithLifecycle()
    // The snackbar is shown only while gridTypeToMove is non-null. Dismissing it goes back through
    // the model.
    model.gridTypeToMove?.let { gridTypeToMove ->
        SnackbarAfterCreatingUserMaterial(
            scaffoldState,
            navController,
            gridTypeToMove,
            model::dismissSnackbar
        )
    }

    if (showSearchSchoolDialog) {
        MaterialExplorerSearchSchoolDialog(
            searchText = searchSchoolText,
            uiState = searchSchoolUiState,
            onSchoolTextChanged = model::updateSearchSchoolText,
            onDismiss = model::dismissSearchSchoolDialog,
            onSelectSchool = model::selectSchoolFromSearchDialog,
            onReset = model::removeSelectedSchool,
        )
    }

    // isCompleteRequestNewMaterial is passed without a name among named arguments. It must stay at
    // the same position as its parameter in MaterialExplorer.
    MaterialExplorer(
        scaffoldState = scaffoldState,
        isLoading = isLoading,
        errorMessage = model.errorMessage,
        materialExplorerType = materialExplorerType,
        filterGroups = showingFilters,
        materials = model.materials.collectAsLazyPagingItems(context = Dispatchers.IO),
        isMySchoolSwitchChecked = isMySchoolSwitchChecked,
        selectedSchool = selectedSchoolFilter,
        onMySchoolSwitchChanged = model::toggleMySchoolFilter,
        onFilterSelected = model::toggleFilter,
        onMaterialAdded = model::addMaterial,
        isCompleteRequestNewMaterial,
        onDismissErrorDialog = model::dismissErrorDialog,
        onSnackBarDismissed = model::dismissSnackbar,
        onRequestNewMaterial = model::requestNewMaterial,
        onToggleAccordion = model::toggleAccordion,
        onMaterialSelected = {
            model.setMaterialDetail(it)
            navController.navigateToMaterialDetail(it.materialId)
        },
        onTabSelected = model::changeTab,
        onSelectSchoolClicked = model::showSearchSchoolDialog
    )
    // Unlike the one-time LaunchedEffect above, viewDidAppear is called from the lifecycle owner's
    // onStart callback.
    LifecycleEffect(
        LocalLifecycleOwner.current,
        onStart = { model.viewDidAppear() }
    )

}
