/*
 * Drives a profile-completion screen that collects a nickname, grade, school, major and an
 * optional promotion code, then submits them as one profile. Each selection updates the private
 * profile and copies a display string into userSelectionState; saving from any selection dialog
 * also resets dialogState to IDLE. School search text passes through a debounce and mapLatest into
 * searchSchoolResultState. Submission toggles isLoading around the update use case, and an invalid
 * promotion code raises a promotion-specific dialog, error flag and hint.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.data.api.adapter.RequestError
import kr.bradelio.orzocsat.domain.model.HighSchoolMajor
import kr.bradelio.orzocsat.domain.model.Profile
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.domain.model.UserSchool
import kr.bradelio.orzocsat.domain.repository.SchoolRepository
import kr.bradelio.orzocsat.ui.sign.WelcomeEvent
import kr.bradelio.orzocsat.usecase.AuthType
import kr.bradelio.orzocsat.usecase.GetUserAuthTypeUseCase
import kr.bradelio.orzocsat.usecase.UpdateUserProfileUseCase

@HiltViewModel
class NewForcedUserProfileViewModel @Inject constructor(
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val getUserAuthTypeUseCase: GetUserAuthTypeUseCase,
    private val schoolRepository: SchoolRepository
) : NewORZOViewModel() {
    /**
     * Holds the values that are actually submitted; userSelectionState only carries display
     * strings, so every setter updates both.
     */
    private var profile: Profile = Profile()

    private val _error = MutableStateFlow<ErrorDialog?>(null)
    private val _isLoading = MutableStateFlow(false)
    private val _userSelectionState = MutableStateFlow(UserSelectionState())
    private val _searchSchoolText = MutableStateFlow("")
    private val _dialogState = MutableStateFlow(SelectionDialogType.IDLE)

    val error: StateFlow<ErrorDialog?> = _error.asStateFlow()
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    val userSelectionState: StateFlow<UserSelectionState> =
        _userSelectionState.asStateFlow()
    val dialogState: StateFlow<SelectionDialogType> = _dialogState.asStateFlow()
    val searchSchoolText: StateFlow<String> = _searchSchoolText.asStateFlow()
    /**
     * Typing "a", "ab", "abc" within 500 ms sends a single query for "abc", and mapLatest cancels
     * a search still running when a newer query arrives. WhileSubscribed(5000) keeps the upstream
     * alive for five seconds after the last collector leaves, so a brief gap in collection does
     * not restart it.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val searchSchoolResultState: StateFlow<SearchSchoolResultState> =
        _searchSchoolText
            .debounce(500L)
            .mapLatest { query ->
                if (query.isEmpty()) {
                    // Whitespace-only input reaches here as an empty string because
                    // onSearchSchoolTextChanged trims it, so no repository call is made.
                    return@mapLatest SearchSchoolResultState.Idle
                }

                // A failure is reported to crashlytics and collapsed into a plain Failure state,
                // so the UI never sees the error itself.
                schoolRepository.searchSchools(query).fold(
                    onSuccess = { schools ->
                        SearchSchoolResultState.Success(schools)
                    },
                    onFailure = { error ->
                        crashlytics.recordException(error)
                        SearchSchoolResultState.Failure
                    }
                )
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), SearchSchoolResultState.Idle)

    /**
     * Only an email-only account enables the verify button. Both shows the email with the button
     * disabled, while Idle or a failed lookup falls back to a default UserAuthTypeInfo.
     */
    val userAuthTypeState: StateFlow<UserAuthTypeInfo> =
        getUserAuthTypeUseCase()
            .map { result ->
                result.fold(
                    onSuccess = { type ->
                        when (type) {
                            is AuthType.Email -> UserAuthTypeInfo(text = type.email, verifyButtonEnable = true)
                            is AuthType.Phone -> UserAuthTypeInfo(text = type.phoneNumber, verifyButtonEnable = false)
                            is AuthType.Both -> UserAuthTypeInfo(text = type.email, verifyButtonEnable = false)
                            is AuthType.Idle -> UserAuthTypeInfo()
                        }
                    },
                    onFailure = { error ->
                        crashlytics.recordException(error)
                        UserAuthTypeInfo()
                    }
                )
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(3000), UserAuthTypeInfo())

    /**
     * These two are Compose state, read directly by the UI, rather than flows.
     */
    var promotionText: String by mutableStateOf("")
    var promotionErrorHint: Boolean by mutableStateOf(false)

    fun onNickNameChanged(newValue: String) {
        profile = profile.copy(nickname = newValue)
        _userSelectionState.update { currentState ->
            currentState.copy(nickName = newValue)
        }
    }

    fun onSearchSchoolTextChanged(newValue: String) {
        // Trimming makes "abc " and "abc" the same value, and StateFlow drops equal values, so the
        // search does not run again.
        _searchSchoolText.update { newValue.trim() }
    }

    fun onSaveButtonClicked(item: SelectionItem) {
        when (item) {
            is SelectionItem.Idle -> Unit
            is SelectionItem.GradeInfo -> onGradeSaveClicked(item.rawValue)
            is SelectionItem.SchoolInfo -> onSchoolSaveClicked(item.rawValue)
            is SelectionItem.MajorInfo -> onMajorSaveClicked(item.rawValue)
        }
    }

    private fun onGradeSaveClicked(selectedItem: String) {
        // first throws NoSuchElementException when no entry's selectionTitle equals the string, so
        // the dialog must offer exactly these titles.
        val grade = StudentGrade.entries.first { it.selectionTitle == selectedItem }
        profile = profile.copy(studentGrade = grade)
        _userSelectionState.update { currentState ->
            currentState.copy(grade = selectedItem)
        }
        onDismiss()
    }

    private fun onSchoolSaveClicked(selectedItem: School) {
        val userSchool = UserSchool.Selected(selectedItem)
        profile = profile.copy(school = userSchool)
        _userSelectionState.update { currentState ->
            currentState.copy(school = selectedItem.name)
        }
        onDismiss()
    }

    private fun onMajorSaveClicked(selectedItem: String) {
        // Same rule as grades: the string must equal a HighSchoolMajor selectionTitle, or first
        // throws.
        val major = HighSchoolMajor.entries.first { it.selectionTitle == selectedItem }
        profile = profile.copy(highSchoolMajor = major)
        _userSelectionState.update { currentState ->
            currentState.copy(major = selectedItem)
        }
        onDismiss()
    }

    fun onUserCreateSchoolButtonClicked() {
        // Whatever query is currently typed becomes the school name, as a user-created school
        // rather than a search result.
        val userSchool = UserSchool.UserCreated(_searchSchoolText.value.trim())
        profile = profile.copy(school = userSchool)
        _userSelectionState.update { currentState ->
            currentState.copy(school = userSchool.name)
        }
        onDismiss()
    }

    fun onInfoSelectionClicked(selectionDialogType: SelectionDialogType) {
        _dialogState.update { selectionDialogType }
    }

    fun onDismiss() {
        _dialogState.update { SelectionDialogType.IDLE }
    }

    fun onPromotionTextChanged(newValue: String) {
        // The hint from a rejected code is cleared on the first edit that follows.
        if (promotionErrorHint) {
            changePromotionErrorHint(false)
        }
        promotionText = newValue
    }

    private fun changePromotionErrorHint(hint: Boolean) {
        promotionErrorHint = hint
    }

    fun onStartButtonClicked() {
        // Clears the promotion error from a previous attempt before resubmitting.
        changeUserSelectionState(
            userSelectionState.value.copy(promotionError = false)
        )
        updateUserProfile()
    }

    private fun updateUserProfile() {
        // changeLoadingState flips the flag instead of setting it, so this call (false to true)
        // relies on exactly one matching call in the result handler to bring it back to false.
        changeLoadingState()

        this.viewModelScope.launch {
            // A fresh Profile is built with promotionCode set to null when the text is empty, so
            // an empty code is never sent as a blank string.
            updateUserProfileUseCase(
                Profile(
                    nickname = profile.nickname,
                    school = profile.school,
                    studentGrade = profile.studentGrade,
                    highSchoolMajor = profile.highSchoolMajor,
                    promotionCode = promotionText.ifEmpty { null }
                )
            ).collectLatest { result ->
                result.fold(
                    onSuccess = {
                        changeLoadingState()
                        analyticsManager.setUserPromotion(promotionText.ifEmpty { null })
                        sendAnalyticsEvent(WelcomeEvent.SaveProfile)
                    },
                    onFailure = { error ->
                        crashlytics.recordException(error)

                        changeLoadingState()
                        if (error is RequestError.InvalidPromotionCode) {
                            // The flag, the dialog and the hint are all set here, and the hint
                            // stays set until onPromotionTextChanged clears it.
                            changeUserSelectionState(
                                userSelectionState.value.copy(promotionError = true)
                            )
                            updateError(ErrorDialog.PROMOTION)
                            changePromotionErrorHint(true)
                        } else {
                            updateError(ErrorDialog.UPDATE_PROFILE)
                        }
                    }
                )
            }
        }
    }

    /**
     * Public, so the UI can dismiss the dialog by passing null.
     */
    fun updateError(newErrorDialog: ErrorDialog?) {
        _error.update { newErrorDialog }
    }

    /**
     * Reads the current value and writes its negation; two calls in a row leave the flag where it
     * started.
     */
    private fun changeLoadingState() = _isLoading.update { !isLoading.value }

    /**
     * Replaces the whole state rather than merging fields, so callers copy the current value and
     * change only one field.
     */
    private fun changeUserSelectionState(userSelectionState: UserSelectionState) {
        _userSelectionState.update { userSelectionState }
    }

    override fun onResumeCycle() {
        // Sent on every resume, not only the first appearance.
        sendAnalyticsEvent(WelcomeEvent.AppearProfile)
    }
}
