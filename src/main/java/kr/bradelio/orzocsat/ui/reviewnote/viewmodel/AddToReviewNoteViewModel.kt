/*
 * Holds the state of a screen where a user adds a problem to review notes and tags it. The tag
 * flow reads the service configuration and, on success, loads the user's review notes before
 * emitting the tags. Selections, the note list, errors and alert flags live in one shared state
 * flow, while the loading flag is separate Compose state. Call initialize first so that
 * confirmClick has a userProblemId to send; confirmClick then pushes the additions, removals and
 * tags through the service and reloads the note list.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository
import kr.bradelio.orzocsat.usecase.services.UserReviewNoteService

@HiltViewModel
class AddToReviewNoteViewModel @Inject constructor(
    serviceConfigurationRepository: ServiceConfigurationRepository,
    private val userReviewNoteRepository: UserReviewNoteRepository,
    private val userReviewNoteService: UserReviewNoteService
) : NewORZOViewModel() {

    /**
     * The single source of screen state; every method changes it through update with copy, so
     * concurrent writers do not overwrite each other's fields.
     */
    val state = MutableStateFlow(AddToReviewNoteState())

    /**
     * Each tag list is emitted only after loadReviewNoteList returns, because the success branch
     * awaits it before yielding the tags. Because of mapLatest, a new configuration emission
     * cancels that pending load. Nothing loads until a collector subscribes, and the upstream
     * stays active for 5 seconds after the last one leaves.
     */
    val reviewNoteProblemTags: StateFlow<List<ReviewNoteProblemTag>> = serviceConfigurationRepository.getServiceConfiguration()
        .mapLatest {
            it.fold(
                onSuccess = {
                    isLoading = true
                    loadReviewNoteList()
                    it.reviewNoteProblemTags
                },
                onFailure = { e ->
                    crashlytics.recordException(e)
                    isLoading = false
                    state.update { it.copy(error = e) }
                    emptyList<ReviewNoteProblemTag>()
                }
            )
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    /**
     * Compose state kept apart from the state flow; the success path sets it true, and each
     * note-list result sets it back to false.
     */
    var isLoading by mutableStateOf(false)

    val dismissErrorDialog = {
        state.update { it.copy(error = null) }
    }

    /**
     * Stored as a lambda so the UI can pass it straight to an alert's callbacks.
     */
    val updateShowSaveCompleteAlert: (Boolean) -> Unit = { show ->
        state.update { it.copy(showSaveCompleteAlert = show) }
    }

    fun initialize(
        userProblemId: String = "",
        selectedUserReviewNoteIds: List<String> = listOf(),
        selectedReviewNoteProblemTags: List<ReviewNoteProblemTag> = listOf(),
    ) {
        // An empty id makes the call a no-op, so initialize() with no arguments keeps any earlier
        // selection.
        if (userProblemId.isNotEmpty()) {
            state.update { it.copy(
                userProblemId = userProblemId,
                selectedUserReviewNoteIds = selectedUserReviewNoteIds,
                selectedReviewNoteProblemTags = selectedReviewNoteProblemTags
            ) }
        }
    }

    private suspend fun loadReviewNoteList() {
        // Loading is cleared before the fold, so both success and failure end it.
        userReviewNoteRepository.getUserReviewNotes().collectLatest { result ->
            isLoading = false
            result.fold(
                onSuccess = { userReviewNotes ->
                    state.update { it.copy(userReviewNoteList = userReviewNotes) }

                }, onFailure = { e ->
                    crashlytics.recordException(e)
                    state.update { it.copy(error = e) }
                }
            )
        }
    }

    /**
     * Unlike the other loaders, this path never sets isLoading to true.
     */
    fun createReviewNoteWithTemplate() {
        viewModelScope.launch {
            // Uses the title currently in state; the success branch is empty because the list is
            // refreshed after the create flow finishes.
            userReviewNoteRepository.create(state.value.newReviewNoteTitle).collectLatest { result ->
                isLoading = false
                result.fold(
                    onSuccess = {

                    },
                    onFailure = { e ->
                        crashlytics.recordException(e)
                        isLoading = false
                        state.update { it.copy(error = e) }
                    }
                )
            }
            // Runs only after the create flow completes, so the reloaded list can include the new
            // note.
            loadReviewNoteList()
        }
    }

    fun selectUserReviewNote(reviewNoteId: String) {
        // The selection toggles: an id already present is removed, otherwise it is added. userInteracted
        // stays true even when a toggle undoes an earlier one.
        val updatedSelectedReviewNoteIds = state.value.selectedUserReviewNoteIds.toMutableList()
        if (updatedSelectedReviewNoteIds.contains(reviewNoteId)) {
            updatedSelectedReviewNoteIds.remove(reviewNoteId)
        } else {
            updatedSelectedReviewNoteIds.add(reviewNoteId)
        }
        state.update {
            it.copy(
                selectedUserReviewNoteIds = updatedSelectedReviewNoteIds,
                userInteracted = true
            )
        }
    }

    /**
     * Works the same way as the note toggle, using equals on ReviewNoteProblemTag to match the
     * tag.
     */
    fun selectProblemTag(selectedItem: ReviewNoteProblemTag) {
        val updatedSelectedReviewNoteProblemTags =
            state.value.selectedReviewNoteProblemTags.toMutableList()
        if (updatedSelectedReviewNoteProblemTags.contains(selectedItem)) {
            updatedSelectedReviewNoteProblemTags.remove(selectedItem)
        } else {
            updatedSelectedReviewNoteProblemTags.add(selectedItem)
        }
        state.update {
            it.copy(
                selectedReviewNoteProblemTags = updatedSelectedReviewNoteProblemTags,
                userInteracted = true
            )
        }
    }

    fun confirmClick() {
        // 버튼 능동 상태시만 허용
        if (!state.value.actionButtonStatus.isEnabled) {
            return
        }
        
        viewModelScope.launch {
            // A single snapshot, so the ids, the note lists and the tags sent below all come from
            // one consistent state.
            val value = state.value
            // Review notes that the state derives for this problem as no longer selected; they are
            // sent as removals.
            val unselectUserReviewNoteList = value.unselectedReviewNotes(value.userProblemId)
            isLoading = true

            userReviewNoteService.update(
                userProblemId = value.userProblemId,
                userReviewNotesToAdd = value.selectedUserReviewNoteList,
                userReviewNotesToRemove = unselectUserReviewNoteList,
                problemTags = value.selectedReviewNoteProblemTags
            ).collectLatest { result ->
                isLoading = false
                result.fold(
                    onSuccess = {
                        state.update { it.copy(showSaveCompleteAlert = true) }
                    },
                    onFailure = { e ->
                        crashlytics.recordException(e)
                        state.update { it.copy(error = e) }
                    }
                )
                // Runs after every result from the update flow. Because of collectLatest, a later
                // emission cancels a reload that is still running.
                loadReviewNoteList()
            }
        }
    }
}
