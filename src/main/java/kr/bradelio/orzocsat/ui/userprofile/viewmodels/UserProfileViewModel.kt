/*
 * Holds the editable state of the user profile screen and saves it. The user data stream from
 * UserService fills `profile` and the baseline `previousProfile`, but only while
 * `requestUpdatedProfileData` is true. Edits change only `profile`, and `isSaveButtonEnabled`
 * compares it field by field with the baseline. Saving can upload a new image first, then passes
 * `profile` to the update use case and raises the flag again, so the next user data emission
 * becomes the new baseline. School search runs debounced through `searchSchoolJob`.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels

import android.graphics.Bitmap
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.HighSchoolMajor
import kr.bradelio.orzocsat.domain.model.Profile
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.domain.model.UserSchool
import kr.bradelio.orzocsat.domain.repository.SchoolRepository
import kr.bradelio.orzocsat.usecase.UpdateUserProfileUseCase
import kr.bradelio.orzocsat.usecase.UploadImageAndGetURLUseCase
import kr.bradelio.orzocsat.usecase.services.UserService
import kr.bradelio.orzocsat.util.extension.asResult

@HiltViewModel
class UserProfileViewModel @Inject constructor(
  private val updateUserProfileUseCase: UpdateUserProfileUseCase,
  private val uploadImageUseCase: UploadImageAndGetURLUseCase,
  private val userService: UserService,
  internal val schoolRepository: SchoolRepository
) : NewORZOViewModel() {
  /**
   * Working copy that the screen edits; `previousProfile` keeps the loaded values for comparison.
   */
  var profile by mutableStateOf(Profile())
    internal set

  /**
   * Not Compose state, so setting it alone triggers no recomposition; `updateImage` also changes
   * `profile`, which does.
   */
  var newProfileImageData: Bitmap? = null

  var isLoading by mutableStateOf(false)
    internal set

  var isSchoolLoading by mutableStateOf(false)
    private set

  var schoolEnterTextFieldText by mutableStateOf("")
    private set

  var searchedSchools by mutableStateOf(listOf<School>())
    private set

  var error by mutableStateOf<Throwable?>(null)
    private set

  var errorMessageRes by mutableStateOf<Int?>(null)
    internal set

  /**
   * -1 means no message to show.
   */
  var instanceMessageRes by mutableStateOf<Int>(-1)
    internal set

  /**
   * The `return` inside `let` returns from the getter, giving the error's message and its cause's
   * message, or null when there is no error.
   */
  val errorMessage: Pair<String?, String?>?
    get() = error?.let {
      return Pair(it.localizedMessage, it.cause?.localizedMessage)
    }

  var isProfileImageDialogShowing by mutableStateOf(false)
    private set

  private var previousProfile: Profile? = null

  /**
   * Kept so a new query can cancel a search that is still waiting.
   */
  private var searchSchoolJob: Deferred<Result<List<School>>>? = null

  internal var userId: String = ""

  /**
   * Starts true so the first user data emission is applied.
   */
  internal var requestUpdatedProfileData = MutableStateFlow(true)

  init {
    viewModelScope.launch {
      // User data is applied to the profile only while an update has been requested.
      userService.getUserData()
        .map { r ->
          Pair(r, requestUpdatedProfileData.value)
        }
        .collectLatest {
          // The flag is read in `map` when each emission arrives. After one emission is applied,
          // the flag is reset, so later emissions leave local edits alone until `saveProfile` sets
          // it again.
          if (it.second) {
            requestUpdatedProfileData.update { false }
            it.first.onSuccess { userData ->
              profileInfoUpdated(userData?.profile)
              userId = userData?.id ?: ""
            }.onFailure { error ->
              crashlytics.recordException(error)
            }
          }
        }
    }
  }

  private fun isImageUpdateCheck(): Boolean {
    // Counts as changed when a bitmap is pending or the URL differs from the baseline. For
    // example, `updateImage(null)` after loading a URL leaves a null URL, so this returns true and
    // the removal is saved.
    if (newProfileImageData == null && profile.profileImageURL == previousProfile?.profileImageURL) {
      return false
    }
    return true
  }

  private fun checkNicknameLength(): Boolean {
    val nicknameLength = profile.nickname?.length ?: 0
    // A null nickname counts as length 0, so it is invalid.
    return nicknameLength in 1..UserSelectionState.NICKNAME_MAX_LENGTH
  }

  private fun isNickNameUpdateCheck(): Boolean {
    // A changed but empty or too-long nickname does not count as an update.
    return profile.nickname != previousProfile?.nickname && checkNicknameLength()
  }

  val isSaveButtonEnabled: Boolean
    get() = !(((!isNickNameUpdateCheck() && profile.school == previousProfile?.school && profile.studentGrade == previousProfile?.studentGrade && profile.highSchoolMajor == previousProfile?.highSchoolMajor) && !isImageUpdateCheck()))

  internal fun profileInfoUpdated(userProfile: Profile?) {
    profile = Profile(
      nickname = userProfile?.nickname,
      school = userProfile?.school,
      studentGrade = userProfile?.studentGrade,
      highSchoolMajor = userProfile?.highSchoolMajor,
      profileImageURL = userProfile?.profileImageURL
    )
    schoolEnterTextFieldText = userProfile?.school?.name ?: ""
    instanceMessageRes = -1
    previousProfile = userProfile
    // Repeats the search for the loaded school name so the result list matches the text field.
    if (schoolEnterTextFieldText.isNotEmpty()) {
      updateSchoolQuery(schoolEnterTextFieldText)
    }
  }

  fun updateNickName(newNickName: String) {
    profile = profile.copy(nickname = newNickName)
  }

  fun updateStudentGrade(grade: String) {
    // `first` throws if no grade has this title.
    profile = profile.copy(studentGrade = StudentGrade.values().first {
      it.selectionTitle == grade
    })
  }

  fun updateSchoolQuery(rawValue: String) {
    viewModelScope.launch {
      // Debounce: each call cancels the pending search during its 1000 ms delay. The earlier
      // coroutine's `await` then throws cancellation and ends it, so only the last query within a
      // second reaches the repository.
      searchSchoolJob?.cancel()
      searchSchoolJob = null
      schoolEnterTextFieldText = rawValue
      searchedSchools = listOf()
      // An empty query clears the results and the loading flag without searching.
      isSchoolLoading = rawValue.isNotEmpty()
      if (rawValue.isNotEmpty()) {
        searchSchoolJob = viewModelScope.async {
          delay(1000)
          schoolRepository.searchSchools(
            rawValue
          )
        }
        val result = searchSchoolJob?.await()
        isSchoolLoading = false
        result
          ?.onSuccess { schools ->
            searchedSchools = schools
          }
          ?.onFailure {
            // A failed search is recorded and shows an empty list.
            crashlytics.recordException(it)
            searchedSchools = listOf()
          }
      }
    }
  }

  fun selectSchool(school: School) {
    schoolEnterTextFieldText = school.name ?: ""
    profile = profile.copy(school = UserSchool.Selected(school))
  }

  /**
   * Stores whatever text is in the field as a school typed by the user.
   */
  fun enterUserCreatedSchool() {
    profile = profile.copy(
      school = UserSchool.UserCreated(schoolEnterTextFieldText)
    )
  }

  fun updateHighSchoolMajor(rawValue: String) {
    profile = profile.copy(
      highSchoolMajor = HighSchoolMajor.values().first {
        it.selectionTitle == rawValue
      }
    )
  }

  fun saveProfileInformation() {
    isLoading = true

    // When the image changed, the upload finishes before the profile is saved, so the saved
    // profile holds the new URL.
    if (isImageUpdateCheck()) {
      profileImageUpload { saveProfile() }
    } else {
      saveProfile()
    }
  }

  private fun profileImageUpload(callback: () -> Unit) {
    // No bitmap but a changed URL means the image was removed, so a null URL is saved.
    if (newProfileImageData == null) {
      isLoading = true
      profile = profile.copy(profileImageURL = null)
      callback()
    } else {
      viewModelScope.launch(Dispatchers.IO) {
        val imageData = newProfileImageData
        // The upload needs the id from loaded user data; a blank id fails the save.
        if (userId.isNotBlank() && imageData != null) {
          uploadImageUseCase(
            UploadImageAndGetURLUseCase.ImageUploadType.PROFILE(
              userId,
              imageData
            )
          ).collectLatest {
            it.onSuccess { url ->
              isLoading = true
              profile = profile.copy(profileImageURL = url)
              callback()
            }.onFailure { e ->
              crashlytics.recordException(e)
              failedImageUpload()
            }
          }
        } else {
          failedImageUpload()
        }
      }
    }
  }

  internal fun failedImageUpload() {
    isLoading = false
    errorMessageRes = R.string.user_profile_save_failed
  }

  private fun saveProfile() {
    isLoading = true
    viewModelScope.launch {
      // Let the next user data emission refresh the profile.
      requestUpdatedProfileData.update { true }
      updateUserProfileUseCase(profile).asResult()
        .collectLatest {
          isLoading = false
          it.onSuccess {
            // Clears the pending bitmap so the image no longer counts as changed.
            newProfileImageData = null
            instanceMessageRes = R.string.user_profile_save_success
          }.onFailure { e ->
            crashlytics.recordException(e)
            errorMessageRes = R.string.user_profile_save_failed
          }
        }
    }
  }

  /**
   * Clears both the error and the message resource that show the dialog.
   */
  fun dismissDialog() {
    error = null
    errorMessageRes = null
  }

  fun showError(_error: Throwable?) {
    error = _error
  }

  fun updateImage(bitmap: Bitmap?) {
    newProfileImageData = bitmap
    // Clearing the URL makes `isImageUpdateCheck` see a change even when the bitmap is null.
    profile = profile.copy(profileImageURL = null)
    isProfileImageDialogShowing = false
  }

  fun toggleProfileImageDialog(showMode: Boolean) {
    isProfileImageDialogShowing = showMode
  }
}
