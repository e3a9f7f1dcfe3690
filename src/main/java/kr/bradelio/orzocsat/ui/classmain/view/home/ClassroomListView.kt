/*
 * Renders a collapsible classroom picker, capped at 380 dp tall, with pull-to-refresh, an
 * entire-classroom row and then one row per classroom. The caller's loading state drives both the
 * refresh spinner and whether the list can scroll. Pull progress is reported back through
 * changeClassroomListLoadingState as PullingDown or ReachedThreshold. The measured content height
 * and the scroll position decide whether the gradient overlay shows. Selection is not held here:
 * each tap calls onClassSelect, and the highlighted row follows the selectedClassroom passed back
 * in.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.classmain.viewmodel.RefreshIndicatorState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom
import kr.bradelio.orzocsat.ui.component.PullToRefreshIndicator

// Lays out the classroom list with its pull-to-refresh indicator, its scroll area and the fade at the bottom.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClassroomListView(
    isClassroomListExpanded: Boolean,
    classroomListLoading: RefreshIndicatorState,
    selectedClassroom: SelectedClassroom,
    list: List<Classroom>?,
    onClassListRefresh: () -> Unit,
    onClassSelect: (SelectedClassroom) -> Unit,
    changeClassroomListLoadingState: (RefreshIndicatorState) -> Unit,
) {
    // maxHeight both caps the visible list and is the threshold in showBottomFade, so changing it
    // moves both together.
    val maxHeight = 380.dp
    val density = LocalDensity.current
    val scrollState = rememberScrollState()

    // Starts at 0 dp, so no fade can show before the first layout pass. Because
    // onGloballyPositioned comes after verticalScroll, it measures the full scrolled content, so
    // this can exceed maxHeight.
    var columnHeightDp by remember {
        mutableStateOf(0.dp)
    }

    // refreshing is true only in the Refreshing state. onRefresh fires when the user releases past
    // the threshold, and the indicator rests 50 dp down while refreshing.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = classroomListLoading == RefreshIndicatorState.Refreshing,
        onRefresh = onClassListRefresh,
        refreshingOffset = 50.dp
    )

    // Scrolling is turned off only during Refreshing, so the list stays in place while the refresh
    // indicator is held open.
    val listScrollEnable = classroomListLoading != RefreshIndicatorState.Refreshing

    // The bottom fade is shown while the list overflows its max height and is not scrolled to the end
    val showBottomFade = columnHeightDp > maxHeight && isClassroomListExpanded && scrollState.value != scrollState.maxValue

    // Re-runs whenever the pull progress changes. For example, 0.4 gives PullingDown and 1.2 gives
    // ReachedThreshold. A progress of 0 sends nothing, so the state is left as it was.
    LaunchedEffect(pullRefreshState.progress) {
        if (pullRefreshState.progress >= 1f) {
            changeClassroomListLoadingState(RefreshIndicatorState.ReachedThreshold)
        } else if (pullRefreshState.progress > 0f) {
            changeClassroomListLoadingState(RefreshIndicatorState.PullingDown)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            // A null list draws no rows, not even the entire-classroom row, whereas an empty list
            // still shows that row.
            if (list != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Collapsing animates the list out. showBottomFade also requires the list to
                    // be expanded, so the overlay disappears with it.
                    AnimatedVisibility(
                        visible = isClassroomListExpanded
                    ) {
                        Column(
                            modifier = Modifier
                                .width(240.dp)
                                .heightIn(max = maxHeight)
                                .pullRefresh(state = pullRefreshState)
                                .verticalScroll(state = scrollState, enabled = listScrollEnable)
                                .onGloballyPositioned { coordinates ->
                                    columnHeightDp = with(density) { coordinates.size.height.toDp() }
                                },
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            // The indicator is the first child inside the scrolled column, so it
                            // sits above the rows and is part of the measured content height.
                            PullToRefreshIndicator(
                                pullRefreshState = pullRefreshState,
                                indicatorState = classroomListLoading,
                                maxHeight = 50,
                                refreshHeight = 30,
                                indicatorSize = 16.dp,
                                strokeWidth = 2.dp
                            )
                            // This row is highlighted for any EntireClassRoom selection, and
                            // tapping it passes the whole current list.
                            ClassroomsItemView(
                                isSelected = selectedClassroom is SelectedClassroom.EntireClassRoom,
                                text = stringResource(id = R.string.class_filter_default_text),
                                onClick = {
                                    onClassSelect(SelectedClassroom.EntireClassRoom(list))
                                }
                            )
                            list.forEach {
                                // A row is selected only when the selection is a SpecificClassRoom
                                // with the same id. Because the comparison is by id, a refreshed
                                // Classroom object with an unchanged id stays highlighted.
                                val selected =
                                    if (selectedClassroom is SelectedClassroom.SpecificClassRoom && selectedClassroom.classroom.id == it.id) {
                                        true
                                    } else {
                                        false
                                    }
                                // Keying by id ties each row's composition to its classroom rather
                                // than to its position when the list changes.
                                key(it.id) {
                                    ClassroomsItemView(
                                        isSelected = selected,
                                        text = it.name,
                                        onClick = {
                                            onClassSelect(SelectedClassroom.SpecificClassRoom(it))
                                        }
                                    )
                                }
                            }
                            // Adds 20 dp of trailing space inside the scrolled content, which also
                            // counts toward columnHeightDp.
                            Spacer(Modifier.height(20.dp))
                        }
                    }
                }
            }
            // The overlay is drawn after the list in the same Box and aligned to the bottom, so it
            // covers the lowest 40 dp. It fades from transparent to an opaque colour, with alpha
            // forced to 1 by copy.
            if (showBottomFade) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color(0xF7F7F7F7).copy(alpha = 1f)
                                )
                            )
                        )
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}
