/*
 * Reads the stored sign-in way once at construction and turns it into two flags in Compose state.
 * A stored "phone" sets the phone flag, any other stored value sets the email flag, and a missing
 * value leaves both false.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.bradelio.orzocsat.base.NewORZOViewModel

@HiltViewModel
class SignInSelectionViewModel @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : NewORZOViewModel() {

    data class SingInSelectionState(
        val isRecentlySignedWithPhoneNumber: Boolean = false,
        val isRecentlySignedWithEmail: Boolean = false,
    )

    private val recentlySignIn = sharedPreferences.getString("recently_user_sign_in_way", null)

    var signInSelectionState = mutableStateOf(SingInSelectionState())
        private set

    /**
     * Runs after recentlySignIn and signInSelectionState are initialized because both are declared
     * above it.
     */
    init {
        setRecentlySignInWay()
    }

    private fun setRecentlySignInWay() {
        recentlySignIn?.let {
            // The "email" value written after email sign-up takes the else branch.
            if (it == "phone") {
                changeRecentlySignedWithPhoneNumberState()
            } else {
                changeRecentlySignedWithEmailState()
            }
        }
    }

    private fun changeRecentlySignedWithPhoneNumberState() {
        signInSelectionState.value =
            signInSelectionState.value.copy(isRecentlySignedWithPhoneNumber = true)
    }

    private fun changeRecentlySignedWithEmailState() {
        signInSelectionState.value =
            signInSelectionState.value.copy(isRecentlySignedWithEmail = true)
    }
}
