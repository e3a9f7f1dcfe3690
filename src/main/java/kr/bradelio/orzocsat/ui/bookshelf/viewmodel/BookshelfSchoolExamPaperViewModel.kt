/*
 * Builds the bookshelf screen state for school exam paper materials, grouped into filter sections
 * and narrowed by the user's selected filters. The init block loads filter items from the metadata
 * repository into _filters, and materials stream in from the user material repository. Grouping
 * pairs each filter with its matching materials, and selection then narrows those groups.
 * toggleFilter and clearFilter rewrite _filters, which recomputes every downstream flow. Load
 * failures are sent to crashlytics and replaced with empty lists.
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
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository
import kr.bradelio.orzocsat.ui.bookshelf.BookshelfEvent
import kr.bradelio.orzocsat.ui.bookshelf.view.BookshelfUserMaterialUiState
import kr.bradelio.orzocsat.util.extension.asResult

@HiltViewModel
class BookshelfSchoolExamPaperViewModel @Inject constructor(
    collectionMetadataRepository: CollectionMetadataRepository,
    userMaterialRepository: UserMaterialRepository,
) : NewORZOViewModel() {

    /**
     * A failed load is recorded and becomes an empty list, so the screen shows no groups rather
     * than an error.
     */
    private val userMaterials =
        userMaterialRepository.getUserSchoolExamPaperMaterials()
            .asResult()
            .map { result ->
                result.fold(
                    onSuccess = { it },
                    onFailure = { throwable ->
                        crashlytics.recordException(throwable)
                        arrayListOf()
                    }
                )
            }

    /**
     * Holds both the filter items and their selection state; grouping, selection and the UI state
     * all read it.
     */
    private val _filters = MutableStateFlow<List<BookshelfFilterMetadata.FilterItem>>(arrayListOf())

    private val showingGroupedUserMaterials: Flow<Map<BookshelfFilterMetadata.FilterItem, List<UserSchoolExamPaperMaterial>>> =
        combine(
            getGroupedUserMaterials(),
            getSelectedFilterCodes(),
        ) { groupedUserMaterials, selectedFilterCodes ->
            if (selectedFilterCodes.isNotEmpty()) {
                // Example: groups A, B and C with A and C selected keeps only A and C; with
                // nothing selected, every group is shown.
                groupedUserMaterials.filter { (section, _) -> section.code in selectedFilterCodes }
            } else {
                groupedUserMaterials
            }
        }


    /**
     * The full filter list is passed alongside the narrowed groups, so unselected filters stay
     * available to the UI.
     */
    val userMaterialUiState: Flow<BookshelfUserMaterialUiState> =
        combine(
            showingGroupedUserMaterials.asResult(),
            _filters,
        ) { showingGroupUserMaterialsResult, filters ->
            showingGroupUserMaterialsResult.fold(
                onSuccess = { BookshelfUserMaterialUiState.Success(it, filters) },
                onFailure = { throwable ->
                    crashlytics.recordException(throwable)
                    BookshelfUserMaterialUiState.Error(throwable)
                }
            )
        }

    private fun getSelectedFilterCodes() =
        _filters.map { it.filter { item -> item.isSelected }.map { item -> item.code } }

    /**
     * Groups follow filter order; materials whose section code matches no filter are dropped, and
     * filters with no materials are removed.
     */
    private fun getGroupedUserMaterials(): Flow<Map<BookshelfFilterMetadata.FilterItem, List<UserSchoolExamPaperMaterial>>> =
        combine(
            _filters,
            userMaterials,
        ) { filters, userMaterials ->
            filters.associateWith { filter -> userMaterials.filter { material -> material.section.code == filter.code } }
                .filter { it.value.isNotEmpty() }
        }

    init {
        viewModelScope.launch {
            // If the metadata load fails, the filters are emptied, which also empties the grouped
            // materials.
            collectionMetadataRepository.getBookshelfFilterMetadata()
                .collectLatest { metadataResult ->
                    metadataResult.fold(
                        onSuccess = { metadata ->
                            _filters.update { metadata.sections }
                        },
                        onFailure = { throwable ->
                            crashlytics.recordException(throwable)
                            _filters.update { arrayListOf() }
                        }
                    )
                }
        }
    }

    /**
     * The new state comes from flipping the stored isSelected value; the isSelected argument is
     * only sent with the analytics event.
     */
    fun toggleFilter(toggledItem: BookshelfFilterMetadata.FilterItem, isSelected: Boolean) {
        _filters.update {
            it.map { item ->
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
     * Deselecting every item makes the selected set empty, so all groups are shown again; no
     * analytics event is sent.
     */
    fun clearFilter() {
        _filters.update { it.map { item -> item.copy(isSelected = false) } }
    }

    fun tapMaterialExplorer() {
        sendAnalyticsEvent(BookshelfEvent.TapMaterialExplorer)
    }
}
