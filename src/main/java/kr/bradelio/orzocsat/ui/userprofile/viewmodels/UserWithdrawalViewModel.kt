/*
 * Drives account withdrawal by building a survey address from the service configuration and
 * session preferences, then deleting the user's auth once the survey is finished. Loading,
 * completion and failure are exposed as Compose state for the UI to observe. Every failure is
 * recorded to crashlytics and stored in error.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository
import kr.bradelio.orzocsat.usecase.services.UserService

@HiltViewModel
class UserWithdrawalViewModel @Inject constructor(
    serviceConfigurationRepository: ServiceConfigurationRepository,
    private val userService: UserService,
    private val sharedPreferences: SharedPreferences
) : NewORZOViewModel() {

    var isLoading by mutableStateOf(false)
        private set

    var isUserWithdrawalFinished by mutableStateOf(false)
        private set

    var error by mutableStateOf<Throwable?>(null)
        private set

    /**
     * Preferences are read each time a configuration result arrives, and missing keys fall back to
     * empty strings, so uid 42 with grade 3 yields the survey address followed by
     * #userid=42&student_grade=3.
     */
    var surveyUrl: Flow<String?> =
        serviceConfigurationRepository.getServiceConfiguration().map { result ->
            result.fold(
                onSuccess = { config ->
                    val uid = sharedPreferences.getString("session_user_id", "")
                    val grade = sharedPreferences.getString("session_student_grade", "")
                    "${config.withdrawalSurveyURL}#userid=${uid}&student_grade=$grade"
                },
                onFailure = {
                    crashlytics.recordException(it)
                    error = it
                    null
                }
            )
        }

    fun finishSurvey() {
        isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            // isLoading is cleared as soon as the first result arrives, whether it succeeded or
            // failed, and any later emission is handled the same way.
            userService.deleteUserAuth().collectLatest { result ->
                isLoading = false
                result.fold(
                    onSuccess = {
                        isUserWithdrawalFinished = true
                    },
                    onFailure = {
                        crashlytics.recordException(it)
                        error = it
                    }
                )
            }
        }
    }
}
