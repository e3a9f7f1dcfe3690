/*
 * Holds app-wide alert and snackbar requests in Compose MutableState, so composables that read
 * alert or lastSnackbarRequest recompose when showAlert, closeAlert or showSnackBar change them.
 */
package kr.bradelio.orzocsat.util.manager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlertData

object GlobalAlertManager {

    private val alertState: MutableState<ORZOAlertData?> = mutableStateOf<ORZOAlertData?>(null)
    private val lastSnackbarRequestState: MutableState<ORZOAlertData?> = mutableStateOf<ORZOAlertData?>(null)

    val alert: ORZOAlertData? get() = this.alertState.value
    var lastSnackbarRequest: ORZOAlertData?
        get() = this.lastSnackbarRequestState.value
        set(data) {
            this.lastSnackbarRequestState.value = data
        }

    private fun setAlert(data: ORZOAlertData?) {
        alertState.value = data
    }

    fun showAlert(data: ORZOAlertData) = setAlert(data)

    /**
     * Setting null is what removes the current alert.
     */
    fun closeAlert() = setAlert(null)

    /**
     * Replaces any earlier request. lastSnackbarRequest is public and settable, so readers can
     * also reset it.
     */
    fun showSnackBar(data: ORZOAlertData) {
        lastSnackbarRequest = data
    }
}
