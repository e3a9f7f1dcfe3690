/*
 * Drives a grid of review notes. It keeps Compose state for loading, error, exercise mode and the
 * note list, and it exposes problem tags as a StateFlow built from the service configuration. The
 * first note load starts only when problemTags is collected and the configuration arrives
 * successfully. Create, rename and remove each set isLoading and collect a repository flow. On
 * failure they record the error to crashlytics and to error; create and rename reload the notes on
 * success, and remove runs a cleanup first. Exercise mode is read from shared preferences in
 * onResume, written back on each toggle, and passed into the viewer input on item and tag clicks.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository
import kr.bradelio.orzocsat.ui.reviewnote.ReviewNoteEvent
import kr.bradelio.orzocsat.usecase.UserMaterialInfo
import kr.bradelio.orzocsat.usecase.services.UserReviewNoteService
import kr.bradelio.orzocsat.util.manager.adapters.UserStudyLogType

@HiltViewModel
class UserReviewNoteGridViewModel @Inject constructor(
    private val userReviewNoteRepository: UserReviewNoteRepository,
    private val userReviewNoteService: UserReviewNoteService,
    private val sharedPreferences: SharedPreferences,
    serviceConfigurationRepository: ServiceConfigurationRepository,
) : NewORZOViewModel() {

    companion object {
        /**
         * Preference key for the last exercise mode; onResume reads it with a default of false and
         * toggleExerciseMode writes it.
         */
        const val LAST_IS_EXERCISE_MODE = "user_review_note_last_is_exercise_mode"
    }

    /**
     * Starts true, so the grid shows loading until the first note load or a configuration failure
     * clears it.
     */
    var isLoading by mutableStateOf(true)
        private set
    var error by mutableStateOf<Throwable?>(null)
        private set

    /**
     * Only this lambda resets error to null; every other path here only sets a non-null error.
     */
    val closeError = {
        error = null
    }

    var isExerciseMode by mutableStateOf(false)
        private set

    var userReviewNotes by mutableStateOf(listOf<UserReviewNote>())
        private set

    /**
     * onUserReviewNoteItemClick passes the note title as this value.
     */
    val onTapUserReviewNote = { id: String ->
        sendAnalyticsEvent(ReviewNoteEvent.TapGridUserReviewNote(id))
    }
    val onTapUserReviewNoteTag = { id: String ->
        sendAnalyticsEvent(ReviewNoteEvent.TapGridUserReviewNoteTag(id))
    }
    val onTapAddUserReviewNote = {
        sendAnalyticsEvent(ReviewNoteEvent.TapAddUserReviewNote, ReviewNoteEvent.Add)
    }
    fun onTapCreateReviewNote() = onTapAddUserReviewNote()

    /**
     * Logs the tap, then navigates with the current isExerciseMode and a REVIEWNOTE study type, so
     * a toggle affects only clicks made after it.
     */
    fun onUserReviewNoteItemClick(userReviewNote: UserReviewNote, navigate: (ReviewNoteViewerInput) -> Unit) {
        onTapUserReviewNote(userReviewNote.title)
        navigate(
            ReviewNoteViewerInput.ReviewNote(
                userReviewNote = userReviewNote,
                isExerciseMode = isExerciseMode,
                logInfo = UserMaterialInfo(userStudyType = UserStudyLogType.REVIEWNOTE)
            )
        )
    }

    /**
     * Same flow as a note click, but the tap is logged by the tag code and the viewer opens the
     * tag instead of a note.
     */
    fun onTagItemClick(problemTag: ReviewNoteProblemTag, navigate: (ReviewNoteViewerInput) -> Unit) {
        onTapUserReviewNoteTag(problemTag.code)
        navigate(
            ReviewNoteViewerInput.ProblemTag(
                problemTag = problemTag,
                isExerciseMode = isExerciseMode,
                logInfo = UserMaterialInfo(userStudyType = UserStudyLogType.REVIEWNOTE)
            )
        )
    }

    val onTapAddOnCreateUserReviewDialog = {
        sendAnalyticsEvent(ReviewNoteEvent.TapAddUserReviewNoteDialog)
    }

    // Review notes are loaded once the service configuration arrives; on failure the tags fall back to empty.
    val problemTags: StateFlow<List<ReviewNoteProblemTag>> = serviceConfigurationRepository.getServiceConfiguration()
        .mapLatest {
            // Each configuration value is mapped to its tag list; with mapLatest, a newer value
            // cancels the mapping of an older one.
            it
                .onSuccess {
                    // The load runs in viewModelScope, so it keeps collecting even after the
                    // five-second WhileSubscribed timeout stops this upstream.
                    loadUserReviewNotes()
                }
                .onFailure {
                    crashlytics.recordException(it)
                    // Without this, isLoading would stay at its initial true, because no note load
                    // runs on this path.
                    isLoading = false
                    error = it
                }
                .getOrNull()
                ?.reviewNoteProblemTags ?: emptyList()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )

    /**
     * Re-reads the persisted mode on every resume, then logs the grid appearance.
     */
    fun onResume() {
        isExerciseMode = sharedPreferences.getBoolean(LAST_IS_EXERCISE_MODE, false)
        sendAnalyticsEvent(ReviewNoteEvent.GridAppear, ReviewNoteEvent.Browse)
    }

    /**
     * Each emission either replaces the list or sets error, and clears isLoading in both cases. A
     * reload therefore also ends the loading state raised by create or rename.
     */
    private fun loadUserReviewNotes() {
        viewModelScope.launch {
            userReviewNoteRepository.getUserReviewNotes().collectLatest {
                it.onSuccess { result ->
                    userReviewNotes = result
                }.onFailure {
                    crashlytics.recordException(it)
                    error = it
                }
                isLoading = false
            }
        }
    }

    /**
     * For example, a successful create("Math") logs CreatedNewUserReviewNote("Math"), clears
     * isLoading and starts a reload whose first emission refreshes the list.
     */
    fun createUserReviewNote(
        title: String,
    ) {
        isLoading = true
        viewModelScope.launch {
            userReviewNoteRepository.create(title).collectLatest {
                it.onSuccess {
                    sendAnalyticsEvent(ReviewNoteEvent.CreatedNewUserReviewNote(title))
                    loadUserReviewNotes()
                }.onFailure {
                    crashlytics.recordException(it)
                    error = it
                }
                isLoading = false
            }
        }
    }

    /**
     * The problem-info cleanup runs only after the repository reports a successful removal.
     */
    fun removeUserReviewNote(
        selectedUserReviewNote: UserReviewNote,
    ) {
        isLoading = true
        viewModelScope.launch {
            userReviewNoteRepository.remove(selectedUserReviewNote).collectLatest {
                it.onFailure {
                    crashlytics.recordException(it)
                    error = it
                }
                isLoading = false
                if (it.isFailure) return@collectLatest
                // This runs after the remove flow emits, only when removal succeeded. The
                // grid reloads whatever the cleanup result is, and isLoading has already been
                // cleared before cleanup starts.
                userReviewNoteService.cleanUserProblemInfo(selectedUserReviewNote).collectLatest { result ->
                    loadUserReviewNotes()
                }
            }
        }
    }

    /**
     * On success, the renamed title appears only through the reload; the list is not edited in
     * place.
     */
    fun changeUserReviewNoteTitle(
        title: String,
        selectedUserReviewNote: UserReviewNote,
    ) {
        isLoading = true
        viewModelScope.launch {
            userReviewNoteRepository.changeTitle(title, selectedUserReviewNote)
                .collectLatest {
                    it.onSuccess {
                        loadUserReviewNotes()
                    }.onFailure {
                        crashlytics.recordException(it)
                        error = it
                    }
                    isLoading = false
                }
        }
    }

    fun onToggleExerciseMode() = toggleExerciseMode()

    /**
     * For example, false becomes true, ToggleIsExerciseMode(true) is logged and true is stored.
     * apply writes to disk asynchronously, but a later getBoolean in onResume already sees the new
     * value.
     */
    fun toggleExerciseMode() {
        isExerciseMode = !isExerciseMode
        sendAnalyticsEvent(ReviewNoteEvent.ToggleIsExerciseMode(isExerciseMode))
        sharedPreferences.edit().putBoolean(LAST_IS_EXERCISE_MODE, isExerciseMode).apply()
    }
}
