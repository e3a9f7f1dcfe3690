/*
 * Builds a top bar state from the view model's organization list and selection plus the caller's
 * classroom, notification flag and callbacks, and keeps it across recompositions.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.notification.view.UserNotificationType

@Composable
fun rememberClassV2MainTopBarState(
    hasNewNotification: Boolean,
    selectedClassroom: SelectedClassroom,
    initClassroom: (UserOrganization) -> Unit,
    navigateToUserNotification: (type: UserNotificationType) -> Unit,
    model: MainViewModel = hiltViewModel(appBaseContext.current)
): ClassV2MainTopBarState {
    val selectedUserOrganization = model.state.selectedUserOrganization
    val userOrganizations = model.state.userOrganizations
    // The state is rebuilt only when one of these four keys changes; the two callbacks are not
    // keys, so a new lambda passed with unchanged keys is ignored and the earlier one stays
    // captured.
    return remember(
        selectedUserOrganization,
        userOrganizations,
        selectedClassroom,
        hasNewNotification
    ) {
        // The bound reference sends organization picks from the top bar back to this model
        // instance.
        ClassV2MainTopBarState(
            hasNewNotification,
            selectedClassroom,
            userOrganizations,
            selectedUserOrganization,
            initClassroom,
            model::selectUserOrganization,
            navigateToUserNotification
        )
    }
}
