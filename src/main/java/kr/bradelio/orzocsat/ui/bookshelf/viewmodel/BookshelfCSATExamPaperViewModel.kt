/*
 * Builds the bookshelf screen state for the user's exam-paper materials by joining those materials
 * with filter sections loaded from collection metadata. The init block fills one shared filter
 * state flow, and the grouping, the selected codes and the UI state all read that flow, so each
 * toggle or clear re-emits the whole chain. Errors from the filter source or the material source
 * are recorded to crashlytics and replaced by empty lists. Errors in the grouped flow become an
 * Error UI state instead.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.BookshelfFilterMetadata
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository
import kr.bradelio.orzocsat.ui.bookshelf.BookshelfEvent
import kr.bradelio.orzocsat.ui.bookshelf.view.BookshelfUserMaterialUiState
import kr.bradelio.orzocsat.util.extension.asResult

@HiltViewModel
class BookshelfCSATExamPaperViewModel @Inject constructor(
    collectionMetadataRepository: CollectionMetadataRepository,
    userMaterialRepository: UserMaterialRepository,
) : NewORZOViewModel() {
    /**
     * Replacing a repository error with an empty list keeps the later combines emitting instead of
     * ending on the failure.
     */
    private val userMaterials = userMaterialRepository.getUserCSATExamPaperMaterials()
        .asResult()
        .map { userMaterialsResult ->
            userMaterialsResult.getOrElse { exception ->
                crashlytics.recordException(exception)
                emptyList()
            }
        }

    private val _filters = MutableStateFlow<List<BookshelfFilterMetadata.FilterItem>>(emptyList())

    /**
     * For example, with non-empty groups for sections A and B and only B selected, only B's entry
     * remains. With nothing selected, both A and B are kept.
     */
    private val showingGroupedUserMaterials: Flow<Map<BookshelfFilterMetadata.FilterItem, List<UserCSATExamPaperMaterial>>> =
        getGroupedUserMaterials().combine(
            getSelectedFilterCodes()
        ) { groupedUserMaterials, selectedFilterCodes ->
            // With no filter selected, every group is shown
            if (selectedFilterCodes.isNotEmpty()) {
                groupedUserMaterials.filterKeys { filter ->
                    selectedFilterCodes.contains(filter.code)
                }
            } else {
                groupedUserMaterials
            }
        }

    /**
     * The full filter list, with its selection flags, goes into every Success state, not only the
     * shown groups, so the UI can draw every filter and its state.
     */
    val userMaterialUiState: Flow<BookshelfUserMaterialUiState> =
        showingGroupedUserMaterials.asResult().combine(_filters) { userMaterialResult, filters ->
            userMaterialResult.fold(
                onSuccess = { userMaterialsGroup ->
                    BookshelfUserMaterialUiState.Success(userMaterialsGroup, filters)
                },
                onFailure = { exception ->
                    crashlytics.recordException(exception)
                    BookshelfUserMaterialUiState.Error(exception)
                },
            )
        }

    init {
        viewModelScope.launch {
            // Each successful emission replaces the whole filter list, including its isSelected
            // flags. collectLatest drops work on an older emission when a newer one arrives.
            collectionMetadataRepository.getBookshelfFilterMetadata().collectLatest { filterMetadataResult ->
                filterMetadataResult.fold(
                    onSuccess = { filterMetadata ->
                        _filters.update {
                            filterMetadata.sections
                        }
                    },
                    onFailure = { exception ->
                        crashlytics.recordException(exception)
                        _filters.update {
                            emptyList()
                        }
                    }
                )
            }
        }
    }

    private fun getSelectedFilterCodes(): Flow<List<String>> {
        return _filters.map { filters ->
            filters.filter { filter ->
                filter.isSelected
            }.map { filter ->
                filter.code
            }
        }
    }

    /**
     * A material joins a group only when its section code equals that filter's code. Materials
     * whose section matches no filter appear in no group.
     */
    private fun getGroupedUserMaterials(): Flow<Map<BookshelfFilterMetadata.FilterItem, List<UserCSATExamPaperMaterial>>> {
        return combine(
            _filters,
            userMaterials
        ) { filters, userMaterials ->
            val groupedUserMaterials = filters.associateWith { filter ->
                userMaterials.filter { userMaterial ->
                    userMaterial.section.code == filter.code
                }
            }

            // Filters with no matching materials are dropped here, so the UI never receives an
            // empty group.
            groupedUserMaterials.filter { filterAndUserMaterialsPair ->
                filterAndUserMaterialsPair.value.isNotEmpty()
            }
        }
    }

    /**
     * Every filter with the same code as toggledItem has its stored flag inverted. The isSelected
     * argument only feeds the analytics event and does not set the state.
     */
    fun toggleFilter(toggledItem: BookshelfFilterMetadata.FilterItem, isSelected: Boolean) {
        _filters.update { filters ->
            filters.map { filter ->
                if (filter.code == toggledItem.code) {
                    filter.copy(isSelected = !filter.isSelected)
                } else {
                    filter
                }
            }
        }

        sendAnalyticsEvent(BookshelfEvent.TapFilter(toggledItem.name, isSelected))
    }

    /**
     * Filters are kept but all of them are unselected, which brings back every non-empty group
     * through the empty-selection branch.
     */
    fun clearFilter() {
        _filters.update { filters ->
            filters.map { filter ->
                filter.copy(isSelected = false)
            }
        }
    }

    fun tapMaterialExplorer() {
        sendAnalyticsEvent(BookshelfEvent.TapMaterialExplorer)
    }
}
