/*
 * Shows the bookshelf tabs for CSAT exam papers, school exam papers and textbooks in Compose. Each
 * public screen collects its view model's UI state and passes it to a shared private view. That
 * view shows a loading indicator on Loading, a filter bar above a material grid on Success, and
 * nothing on Error or any other state. The grid puts the filter-keyed map of materials into one
 * lazy grid of two or three columns, or shows an empty view whose button opens the explorer. Every
 * explorer navigation calls the view model's tapMaterialExplorer before the caller's callback
 * runs.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.BookshelfFilterMetadata
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfCSATExamPaperViewModel
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfSchoolExamPaperViewModel
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfTextbookViewModel
import kr.bradelio.orzocsat.ui.component.EmptyView
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator

@Composable
fun BookshelfCSATExamPaperView(
    navigateToExplorer: () -> Unit,
    navigateToUserMaterialDetail: (UserORZOMaterial) -> Unit,
    model: BookshelfCSATExamPaperViewModel = hiltViewModel()
) {
    // Collection runs only while the lifecycle is at least RESUMED, and Loading is shown until the
    // flow emits its first value.
    val uiState by model.userMaterialUiState.collectAsStateWithLifecycle(
        initialValue = BookshelfUserMaterialUiState.Loading,
        minActiveState = Lifecycle.State.RESUMED
    )

    // The view model is told about the explorer tap before navigation happens, so it sees the tap
    // even if the navigation takes this screen out of composition.
    BookshelfUserMaterialView(
        uiState = uiState,
        toggleFilter = model::toggleFilter,
        clearFilter = model::clearFilter,
        navigateToExplorer = {
            model.tapMaterialExplorer()
            navigateToExplorer()
        },
        navigateToUserMaterialDetail = navigateToUserMaterialDetail
    )
}

/**
 * Wired the same way as the CSAT screen, with only the injected view model type differing.
 */
@Composable
fun BookshelfSchoolExamPaperView(
    navigateToExplorer: () -> Unit,
    navigateToUserMaterialDetail: (UserORZOMaterial) -> Unit,
    model: BookshelfSchoolExamPaperViewModel = hiltViewModel()
) {
    val uiState by model.userMaterialUiState.collectAsStateWithLifecycle(
        initialValue = BookshelfUserMaterialUiState.Loading,
        minActiveState = Lifecycle.State.RESUMED
    )

    BookshelfUserMaterialView(
        uiState = uiState,
        toggleFilter = model::toggleFilter,
        clearFilter = model::clearFilter,
        navigateToExplorer = {
            model.tapMaterialExplorer()
            navigateToExplorer()
        },
        navigateToUserMaterialDetail = navigateToUserMaterialDetail
    )
}

/**
 * Wired the same way as the CSAT screen. This one reads and collects the textbook view model.
 */
@Composable
fun BookshelfTextbookView(
    navigateToExplorer: () -> Unit,
    navigateToUserMaterialDetail: (UserORZOMaterial) -> Unit,
    model: BookshelfTextbookViewModel = hiltViewModel()
) {
    val uiState by model.userMaterialUiState.collectAsStateWithLifecycle(
        initialValue = BookshelfUserMaterialUiState.Loading,
        minActiveState = Lifecycle.State.RESUMED
    )

    BookshelfUserMaterialView(
        uiState = uiState,
        toggleFilter = model::toggleFilter,
        clearFilter = model::clearFilter,
        navigateToExplorer = {
            model.tapMaterialExplorer()
            navigateToExplorer()
        },
        navigateToUserMaterialDetail = navigateToUserMaterialDetail,
    )
}

@Composable
private fun BookshelfUserMaterialView(
    uiState: BookshelfUserMaterialUiState,
    toggleFilter: (BookshelfFilterMetadata.FilterItem, Boolean) -> Unit,
    clearFilter: () -> Unit,
    navigateToExplorer: () -> Unit,
    navigateToUserMaterialDetail: (UserORZOMaterial) -> Unit,
) {
    // The when returns Unit in every branch, so Error and unknown states leave this area blank
    // rather than showing a message.
    return when (uiState) {
        BookshelfUserMaterialUiState.Loading -> ORZOLoadingIndicator()
        is BookshelfUserMaterialUiState.Success -> BookshelfUserMaterialView(
            filterItems = uiState.filters,
            gridItems = uiState.userMaterials,
            toggleFilter = toggleFilter,
            clearFilter = clearFilter,
            navigateToExplorer = navigateToExplorer,
            navigateToUserMaterialDetail = navigateToUserMaterialDetail
        )
        is BookshelfUserMaterialUiState.Error -> {}
        else -> {}
    }
}

/**
 * The state-based overload above passes neither isLoading nor refresh, so on that path they keep
 * their defaults of false and a no-op.
 */
@Composable
private fun BookshelfUserMaterialView(
    filterItems: List<BookshelfFilterMetadata.FilterItem>,
    gridItems: Map<BookshelfFilterMetadata.FilterItem, List<UserORZOMaterial>>,
    isLoading: Boolean = false,
    refresh: () -> Unit = {},
    toggleFilter: (BookshelfFilterMetadata.FilterItem, Boolean) -> Unit,
    clearFilter: () -> Unit,
    navigateToExplorer: () -> Unit,
    navigateToUserMaterialDetail: (UserORZOMaterial) -> Unit,
) {
    // Keyed on filterItems, so a new list rebuilds the derived value. It is true when at least one
    // item is selected and false for an empty list.
    val isFilterSelected by remember(filterItems) {
        derivedStateOf { filterItems.any { it.isSelected } }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BookshelfFilterView(
            filterItems = filterItems,
            isFilterSelected = isFilterSelected,
            toggleFilter = toggleFilter,
            clearFilter = clearFilter,
        )
        // Each material is smart-cast to its concrete type before it reaches
        // BookshelfUserMaterialItemView. A material of any other UserORZOMaterial subtype still
        // takes a grid cell but draws nothing in it.
        BookshelfMaterialGridView(
            items = gridItems,
            isLoading = isLoading,
            navigateToExplorer = navigateToExplorer
        ) { item ->
            when (item) {
                is UserCSATExamPaperMaterial -> {
                    BookshelfUserMaterialItemView(
                        userMaterial = item,
                        onClick = { navigateToUserMaterialDetail(item) },
                    )
                }
                is UserSchoolExamPaperMaterial -> {
                    BookshelfUserMaterialItemView(
                        userMaterial = item,
                        onClick = { navigateToUserMaterialDetail(item) },
                    )
                }
                is UserTextbookMaterial -> {
                    BookshelfUserMaterialItemView(
                        userMaterial = item,
                        onClick = { navigateToUserMaterialDetail(item) }
                    )
                }
                else -> {}
            }
        }
    }

    // refresh becomes the onResume handler. Wrapping it in remember(refresh) keeps the same lambda
    // instance across recompositions until refresh itself changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    LifecycleEffect(
        lifecycleOwner,
        onResume = remember(refresh) { { refresh() } }
    )
}

@Composable
fun BookshelfMaterialGridView(
    items: Map<BookshelfFilterMetadata.FilterItem, List<UserORZOMaterial>>,
    isLoading: Boolean,
    navigateToExplorer: () -> Unit,
    item: @Composable (UserORZOMaterial) -> Unit
) {
    // The loading check comes first, so the empty view is never shown while loading.
    if (isLoading) {
        ORZOLoadingIndicator()
        return
    }

    // This only catches a map with no keys. A map whose lists are all empty is not empty, so it
    // falls through and draws a grid with no cells instead of the empty view.
    if (items.isEmpty()) {
        EmptyView(
            messageRes = R.string.bookshelf_grid_empty_text,
            buttonTextRes = R.string.bookshelf_grid_empty_button_text,
            onClick = navigateToExplorer
        )
        return
    }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // The column count comes from the incoming minimum width. For example, 800.dp gives 2
        // columns, and 1100.dp or more gives 3.
        val columns = if (minWidth < 1100.dp) 2 else 3

        // Each key's list is appended in the map's iteration order, and the keys are dropped, so
        // groups run together without headers. A material listed under two filter items appears
        // twice. The 70.dp bottom padding lets the last row scroll clear of the bottom edge.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = 70.dp
            ),
            content = {
                items.forEach { (_, materials) ->
                    this.items(materials) { material ->
                        item(material)
                    }
                }
            }
        )
    }
}
