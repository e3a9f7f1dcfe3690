/*
 * Holds the class home top bar's state. Classroom and organization data arrive as fixed
 * constructor values, and the organization dialog flag is its only mutable Compose state. Building
 * an instance has side effects, because init may choose a default organization or start classroom
 * setup through the callbacks. Click handlers are lambdas that open notifications or show and hide
 * the dialog.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom
import kr.bradelio.orzocsat.ui.notification.view.UserNotificationType

class ClassV2MainTopBarState(
    val hasNewNotification: Boolean,
    val selectedClassroom: SelectedClassroom,
    val userOrganizations: List<UserOrganization>?,
    val userOrganization: UserOrganization?,
    private val initClassroom: (UserOrganization) -> Unit,
    private val selectUserOrganization: (UserOrganization) -> Unit,
    private val navigateToUserNotification: (UserNotificationType) -> Unit
) {

    val isSettingAvailable: Boolean by derivedStateOf {
        // Elvis binds tighter than the comparison, so null gives 0 > 1, which is false; settings
        // only turn on with two or more organizations.
        userOrganizations?.size ?: 0 > 1
    }

    var showUserOrganizationDialog: Boolean by mutableStateOf(false)

    val onNotificationIconClicked: () -> Unit = {
        if (selectedClassroom != SelectedClassroom.Idle) {
            when (selectedClassroom) {
                is SelectedClassroom.EntireClassRoom ->
                    navigateToUserNotification(
                        UserNotificationType.Class(
                            organizationClassroomId = selectedClassroom
                                .totalClassRooms
                                .first()
                                .organizationClassroomId
                        )
                    )
                is SelectedClassroom.SpecificClassRoom ->
                    navigateToUserNotification(
                        UserNotificationType.Class(
                            organizationClassroomId = selectedClassroom
                                .classroom
                                .organizationClassroomId
                        )
                    )
                else -> Unit
            }
        }
    }

    val showDialog: () -> Unit = {
        showUserOrganizationDialog = true
    }

    val dismissDialog: () -> Unit = {
        showUserOrganizationDialog = false
    }

    init {
        // Falls back to the first organization when none is selected yet
        if (userOrganization == null && userOrganizations.isNullOrEmpty().not()) {
            selectUserOrganization(userOrganizations!!.first())
        }
        // initClassroom runs only for an organization passed in; the fallback pick above goes
        // through selectUserOrganization alone.
        if (userOrganization != null) {
            initClassroom(userOrganization)
        }
    }

    /**
     * Reports the choice before closing the dialog.
     */
    fun selectUserOrganizationFromDialog(userOrganization: UserOrganization) {
        selectUserOrganization(userOrganization)
        dismissDialog()
    }
}
