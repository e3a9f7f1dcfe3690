/*
 * Builds the bookshelf textbook screen state by grouping the user's textbook materials under the
 * bookshelf filter sections and narrowing the groups to the selected filters. Filter metadata
 * loaded in init fills the filter state, which is combined with the materials stream to form
 * non-empty groups. That result is then combined with the selected codes, and finally with the
 * filters, into a UI state. toggleFilter and clearFilter rewrite the filter state, which re-emits
 * through every combined flow. Repository failures are recorded to crashlytics and replaced by an
 * empty list.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.BookshelfFilterMetadata.FilterItem
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository
import kr.bradelio.orzocsat.ui.bookshelf.BookshelfEvent
import kr.bradelio.orzocsat.ui.bookshelf.view.BookshelfUserMaterialUiState
import kr.bradelio.orzocsat.util.extension.asResult

@HiltViewModel
class BookshelfTextbookViewModel @Inject constructor(
    collectionMetadataRepository: CollectionMetadataRepository,
    userMaterialRepository: UserMaterialRepository,
) : NewORZOViewModel() {

    /**
     * A load failure becomes an empty list, so downstream the screen shows no materials instead of
     * an error state.
     */
    private val userMaterials: Flow<List<UserTextbookMaterial>> =
        userMaterialRepository.getUserTextbookMaterials()
            .asResult()
            .map { result ->
                result.fold(
                    onSuccess = { userMaterials -> userMaterials },
                    onFailure = { exception ->
                        crashlytics.recordException(exception)

                        mutableListOf()
                    }
                )
            }

    private val _filters = MutableStateFlow<List<FilterItem>>(mutableListOf())

    /**
     * Each material joins the filter whose code equals its section code. For example, filters A
     * and B with materials only in section A yield {A: [...]}, because empty groups are dropped.
     * associateWith keeps filter order in the map.
     */
    private val groupedUserMaterials: Flow<Map<FilterItem, List<UserTextbookMaterial>>>
        get() = combine(
            _filters,
            userMaterials
        ) { filters, userMaterials ->
            filters.associateWith { filter ->
                userMaterials.filter { it.section.code == filter.code }
            }.filter {
                it.value.isNotEmpty()
            }
        }

    private val selectedFilterCodes: Flow<List<String>>
        get() = _filters.map { filters ->
            filters.filter { it.isSelected }.map { it.code }
        }

    // With no filter selected, every group is shown.
    private val showingGroupedUserMaterials: Flow<Map<FilterItem, List<UserTextbookMaterial>>> =
        combine(
            groupedUserMaterials,
            selectedFilterCodes
        ) { groupedUserTextbookMaterials, selectedFilterCodes ->
            if (selectedFilterCodes.isEmpty()) {
                groupedUserTextbookMaterials
            } else {
                groupedUserTextbookMaterials.filterKeys { it.code in selectedFilterCodes }
            }
        }

    /**
     * The full filter list, selected or not, is passed alongside the shown groups so the UI can
     * render every filter, not only those with materials.
     */
    val userMaterialUiState: Flow<BookshelfUserMaterialUiState> = combine(
        showingGroupedUserMaterials.asResult(),
        _filters
    ) { result, filters ->
        result.fold(
            onSuccess = { userMaterials ->
                BookshelfUserMaterialUiState.Success(userMaterials, filters)
            },
            onFailure = { exception ->
                crashlytics.recordException(exception)

                BookshelfUserMaterialUiState.Error(exception)
            }
        )
    }

    init {
        viewModelScope.launch {
            // Every new metadata emission replaces the whole filter list, which also discards any
            // selections made through toggleFilter.
            collectionMetadataRepository.getBookshelfFilterMetadata().collectLatest { result ->
                result.fold(
                    onSuccess = { metadata ->
                        _filters.update { metadata.sections }
                    },
                    onFailure = { exception ->
                        crashlytics.recordException(exception)

                        _filters.update { mutableListOf() }
                    }
                )
            }
        }
    }

    /**
     * Matches by code and inverts the stored selection; the isSelected argument is only sent with
     * the analytics event.
     */
    fun toggleFilter(toggledItem: FilterItem, isSelected: Boolean) {
        _filters.update { filters ->
            filters.map { item ->
                if (item.code == toggledItem.code) {
                    item.copy(isSelected = !item.isSelected)
                } else {
                    item
                }
            }
        }

        sendAnalyticsEvent(BookshelfEvent.TapFilter(toggledItem.name, isSelected))
    }

    /**
     * Keeps every filter but unselects all of them, so the selected codes become empty and every
     * group is shown again.
     */
    fun clearFilter() {
        _filters.update { filters ->
            filters.map { item ->
                item.copy(isSelected = false)
            }
        }
    }

    fun tapMaterialExplorer() {
        sendAnalyticsEvent(BookshelfEvent.TapMaterialExplorer)
    }

}
