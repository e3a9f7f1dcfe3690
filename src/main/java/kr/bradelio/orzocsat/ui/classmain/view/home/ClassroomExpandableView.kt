package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.classmain.viewmodel.RefreshIndicatorState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom

// The expandable classroom section of the class home view.
// It draws a tag header that toggles the section open and closed, then the classroom list below it.
@Composable
fun ClassroomExpandableView(
    onClassroomsRefresh: () -> Unit,
    selectedClassroom: SelectedClassroom,
    classroomListLoading: RefreshIndicatorState,
    list: List<Classroom>?,
    onClassroomSelect: (SelectedClassroom) -> Unit,
    onTagHeaderToggled: (Boolean, TagHeaderType) -> Unit,
    onClassViewLoadingChange: (RefreshIndicatorState) -> Unit,
) {
    // Starts expanded. Held with remember rather than rememberSaveable, so it resets to true when
    // this view leaves composition or the activity is recreated.
    var isClassroomListExpanded by remember { mutableStateOf(true) }

    val toggleClass: () -> Unit = { isClassroomListExpanded = !isClassroomListExpanded }

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The header click toggles first and then reads isClassroomListExpanded. A state write is visible
        // at once in the same lambda, so onTagHeaderToggled receives the new value. Swapping the
        // two calls would report the previous state.
        ClassTagHeaderView(
            Modifier.size(224.dp, 48.dp),
            title = stringResource(R.string.class_main_classroom_tab),
            count = 0,
            isExpanded = isClassroomListExpanded,
            toggle = {
                toggleClass()
                onTagHeaderToggled(isClassroomListExpanded, TagHeaderType.CLASS)
            }
        )
        // The list is always composed here, and the expanded flag is passed to it as a parameter.
        ClassroomListView(
            isClassroomListExpanded,
            classroomListLoading,
            selectedClassroom,
            list,
            onClassroomsRefresh,
            onClassroomSelect,
            onClassViewLoadingChange
        )
    }
}
