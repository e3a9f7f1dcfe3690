/*
 * Lays out two stateless Compose sections of a class-materials screen: a top row that pairs a
 * search bar with ordering and group-filter controls, and a scrolling side column that stacks a
 * classroom picker above a tag picker. The only state held here is the side column's scroll
 * position. Every other value arrives as a parameter, and every user action leaves through a
 * callback, so the caller owns selection, filters, loading and refresh. The classroom and tag
 * sections share one onTagHeaderToggled callback for their expandable headers.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.ui.classmain.viewmodel.GroupFilter
import kr.bradelio.orzocsat.ui.classmain.viewmodel.OrderDropItem
import kr.bradelio.orzocsat.ui.classmain.viewmodel.RefreshIndicatorState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom
import kr.bradelio.orzocsat.ui.classmain.viewmodel.TagState

@Composable
fun SearchAndFilterBar(
    modifier: Modifier = Modifier,
    title: String,
    queryTitleState: String?,
    scaffoldState: ScaffoldState,
    selectedGroupFilters: Set<GroupFilter>,
    onTitleChange: (String) -> Unit,
    onQueryTitleFlowChanged: () -> Unit,
    selectedOrderDropItem: OrderDropItem,
    onGroupFilterSelect: (GroupFilter) -> Unit,
    onOrderDropItemSelect: (OrderDropItem) -> Unit
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The search bar has a fixed 224 by 36 dp size and is passed queryTitleState as
        // searchedTitle, which may be null.
        MaterialSearchBar(
            modifier = Modifier
                .width(224.dp)
                .height(36.dp),
            title = title,
            searchedTitle = queryTitleState,
            scaffoldState = scaffoldState,
            onTitleChange = onTitleChange,
            onQueryTitleFlowChanged = onQueryTitleFlowChanged
        )
        // weight(1f) gives this section all the width left after the 224 dp search bar. In a 600
        // dp row it gets a 376 dp slot, and the 24 dp start padding inside that slot leaves 352 dp
        // for its content.
        ClassMaterialsOrderSection(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .padding(start = 24.dp),
            selectedOrderDropItem = selectedOrderDropItem,
            selectOrderDropItem = onOrderDropItemSelect,
            selectedGroupFilter = selectedGroupFilters,
            selectGroupFilter = onGroupFilterSelect
        )
    }
}

@Composable
fun ClassRoomMaterialControlSection(
    tagState: TagState,
    selectedTagList: List<MaterialTag>,
    selectedClassroom: SelectedClassroom,
    classrooms: List<Classroom>?,
    classListLoading: RefreshIndicatorState,
    onTagCleared: () -> Unit,
    onClassroomsRefresh: () -> Unit,
    onTagSelected: (tag: MaterialTag) -> Unit,
    onTagHeaderToggled: (expanded: Boolean, type: TagHeaderType) -> Unit,
    onClassroomSelected: (classroom: SelectedClassroom) -> Unit,
    onClassroomRefreshIndicatorChange: (indicatorState: RefreshIndicatorState) -> Unit
) {
    // The scroll offset is remembered so it survives recomposition of this column.
    val state = rememberScrollState()
    // The 260 dp width includes the 24 dp and 12 dp horizontal padding, which leaves 224 dp for
    // the pickers.
    Column(
        modifier = Modifier
            .width(260.dp)
            .fillMaxHeight()
            .padding(start = 24.dp, end = 12.dp)
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The classroom list is passed through as given, including null. The refresh indicator
        // state is both shown here and reported back through onClassroomRefreshIndicatorChange.
        ClassroomExpandableView(
            onClassroomsRefresh = onClassroomsRefresh,
            selectedClassroom = selectedClassroom,
            classroomListLoading = classListLoading,
            list = classrooms,
            onClassroomSelect = onClassroomSelected,
            onTagHeaderToggled = onTagHeaderToggled,
            onClassViewLoadingChange = onClassroomRefreshIndicatorChange
        )
        TagExpandableView(
            tagState = tagState,
            selectedTagList = selectedTagList,
            clearTag = onTagCleared,
            selectTag = onTagSelected,
            onTagHeaderToggled = onTagHeaderToggled
        )
        // This adds at least 120 dp of empty space after the tag picker at the end of the
        // scrollable content.
        Spacer(modifier = Modifier.heightIn(min = 120.dp))
    }
}
