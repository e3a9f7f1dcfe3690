/*
 * Builds the Compose top bar of the class main screen and a classroom filter dropdown for the
 * question room. ClassV2MainTopBar reads all data and callbacks from ClassV2MainTopBarState. It
 * first emits the organization picker dialog, then a row holding the organization view and page
 * tabs on the left and the notification icon on the right. The dialog reports dismissal and
 * selection back through that same state. QuestionRoomTopBarDropdown lists the classrooms of the
 * filter state's organization and passes the picked one to selectClassroom.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.component.designsystem.ORZODropdown
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.notification.view.NotificationIcon
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionFilterState

@Suppress("SameParameterValue")
@Composable
fun ClassV2MainTopBar(
    modifier: Modifier = Modifier,
    state: ClassV2MainTopBarState,
    selectedPageType: ClassV2PageType,
    onPageTypeSelected: (ClassV2PageType) -> Unit,
) {
    // Inside this block, names such as isSettingAvailable, userOrganization, showDialog and
    // hasNewNotification resolve against the state object.
    with(state) {
        // Dialog draws in its own window, so emitting it before the Row does not change the bar's
        // layout.
        SelectUserOrganizationDialog(state)
        // SpaceBetween pins the left group to the start and the notification icon to the end.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no selected organization, or one with a null organization, the view gets an
                // empty name.
                UserOrganizationView(
                    isSettingAvailable, userOrganization?.organization?.name ?: "", showDialog
                )
                ClassMainPagerTabs(selectedPageType, onPageTypeSelected)
            }
            NotificationIcon(hasNewNotification, onNotificationIconClicked)
        }
    }
}

@Suppress("DEPRECATION")
@Composable
fun QuestionRoomTopBarDropdown(questionFilterState: ProblemQuestionFilterState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Both the organization and the filter may be null, giving an empty item list and a null
        // selection.
        ORZODropdown(
            items = questionFilterState.userOrganization?.classrooms ?: emptyList(),
            selectedItem = questionFilterState.filter?.classroom,
            defaultText = stringResource(R.string.class_main_classroom_dropdown_default),
            onSelected = questionFilterState::selectClassroom,
            name = { classroom: Classroom -> classroom.name },
            modifier = Modifier.width(240.dp).wrapContentHeight()
        )
    }
    ORZODivider()
}

@Composable
private fun SelectUserOrganizationDialog(topBarState: ClassV2MainTopBarState) {
    // The dialog needs both the flag and a non-null list; a null list hides it even when the flag
    // is set.
    if (topBarState.showUserOrganizationDialog) {
        topBarState.userOrganizations?.let { userOrganizations ->
            Dialog(
                onDismissRequest = topBarState.dismissDialog,
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false
                )
            ) {
                SelectUserOrganizationContent(
                    userOrganizations = userOrganizations,
                    organization = topBarState.userOrganization,
                    dismiss = topBarState.dismissDialog,
                    selectUserOrganization = topBarState::selectUserOrganizationFromDialog
                )
            }
        }
    }
}
