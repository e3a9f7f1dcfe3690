/*
 * Shows a full-screen panel where the user picks a classroom and browses paged class content.
 * Items without a product id are added to the classroom after a confirm dialog, and items with one
 * open the purchase flow. The top composable collects the view model's selected classroom,
 * creation state and paged content, and keeps the item awaiting confirmation in local state. The
 * header draws the title, the classroom filter and a close button. The grid draws the loading,
 * error, list and empty states, with creation results laid over them until the view model's
 * dismissDialog is called.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.runtime.LaunchedEffect

import kotlinx.coroutines.Dispatchers

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.ui.classmain.viewmodel.AddClassContentViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.CreateUserClassContentState
import kr.bradelio.orzocsat.ui.classpurchase.view.ClassContentInfo
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.EmptyView
import kr.bradelio.orzocsat.ui.component.ErrorView
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.ORZOSimpleLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * pageType supplies the title resource used in every message on this screen; a null organization
 * hides the classroom filter and gives purchases an empty organization name.
 */
@Composable
fun AddClassContentView(
    pageType: ClassPageType,
    organization: UserOrganization?,
    model: AddClassContentViewModel = hiltViewModel(),
    onBack: () -> Unit,
    navigateToClassContentPurchase: (ClassContentInfo) -> Unit
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the lifecycle
    // is below started.
    val selectedClassroom by model.selectedClassroom.collectAsStateWithLifecycle()
    val createUserClassContentState by model.createUserClassContentState.collectAsStateWithLifecycle()
    // Holds the item waiting for confirmation; while it is non-null the confirm dialog is shown.
    // It is kept with remember only, so it does not survive a configuration change.
    var classContentToCreate: ClassContent? by remember { mutableStateOf(null) }

    // Keyed on organization, so it reruns whenever a different organization arrives and resets the
    // selection to its first classroom, or to null if it has none. A null organization leaves the
    // current selection unchanged.
    LaunchedEffect(organization) {
        organization?.let { o ->
            model.selectClassroom(o.classrooms.firstOrNull())
        }
    }

    // Both buttons clear the pending item before anything else so the dialog leaves on the next
    // recomposition; only confirm starts creation.
    classContentToCreate?.let { content ->
        val text: String = stringResource(
            R.string.class_add_content_confirm_alert_text,
            stringResource(pageType.titleRes)
        )

        // The title comes from the content itself, while the body text embeds the page type's
        // title string.
        ORZOAlertDialog(
            title = content.title,
            text = text,
            onConfirm = {
                classContentToCreate = null
                model.createUserClassContent(content = content)
            },
            onDismiss = {
                classContentToCreate = null
            }
        )
    }
    // White card inset 100dp on each side and 68dp from the top, with only the top corners
    // rounded.
    Column(
        Modifier
            .padding(start = 100.dp, top = 68.dp, end = 100.dp)
            .fillMaxSize()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Picking a classroom in the filter goes straight to the view model; the header itself
        // keeps no selection state.
        AddClassContentHeaderView(
            type = pageType,
            list = organization?.classrooms,
            classroom = selectedClassroom,
            onCloseClick = onBack,
            onSelectClassroom = { model.selectClassroom(classroom = it) }
        )

        // These paging items drive both the grid's load states and its rows; paging work is given
        // Dispatchers.IO as its context.
        val items = model.showingContent.collectAsLazyPagingItems(Dispatchers.IO)
        AddClassContentGridView(
            state = createUserClassContentState,
            type = pageType,
            items = items,
            onItemClicked = { item ->
                if (item.productId == null) {
                    // Content with no product id counts as directly addable and is queued for
                    // confirmation rather than created immediately.
                    classContentToCreate = item
                } else {
                    // Paid content navigates only while a classroom is selected; with none
                    // selected the click does nothing.
                    selectedClassroom?.let { classroom ->
                        val organizationName = organization?.organization?.name ?: ""
                        navigateToClassContentPurchase(
                            ClassContentInfo.create(
                                item,
                                organizationName,
                                classroom.organizationClassroomId
                            )
                        )
                    }
                }
            },
            dismissDialog = {
                model.dismissDialog()
            }
        )
    }
}


/**
 * The title column and the close button share one Box, so the button is laid over the top-end
 * corner instead of taking its own row.
 */
@Composable
private fun AddClassContentHeaderView(
    type: ClassPageType,
    list: List<Classroom>?,
    classroom: Classroom?,
    onCloseClick: () -> Unit,
    onSelectClassroom: (Classroom?) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.class_add_content_header_text, stringResource(type.titleRes)),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 24.dp, top = 24.dp, end = 16.dp, bottom = 4.dp),
                color = colorResource(id = R.color.gray_100),
                style = ORZOTypography.HEADLINE_800
            )
            // The filter is skipped only when the list is null; an empty list is still passed
            // through.
            list?.let { classrooms ->
                ClassroomFilterView(
                    classrooms = classrooms,
                    selectedClassroom = classroom,
                    onSelected = onSelectClassroom
                )
            }
        }
        // Modifier order matters here. The outer padding sits outside the clip and clickable, so
        // the 16dp margin is not tappable. The 2dp padding comes after clickable, so it shrinks
        // only the icon area.
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.gray_100).copy(0.6f))
                .clickable { onCloseClick() }
                .padding(2.dp)
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(R.drawable.oz_close),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                tint = colorResource(R.color.gray_10)
            )
        }
    }
}

/**
 * Picks what to show from the combined refresh state, then lays the empty message and any
 * creation-result overlay on top of the list.
 */
@Composable
private fun AddClassContentGridView(
    state: CreateUserClassContentState,
    type: ClassPageType,
    items: LazyPagingItems<ClassContent>,
    onItemClicked: (ClassContent) -> Unit,
    dismissDialog: () -> Unit
) {
    // True only when the source refresh has finished, append has reached the end, and there are no
    // items. For example, a first page that returns zero items with no next page gives true.
    // derivedStateOf recomputes when these paging states change without re-running the block on
    // every recomposition.
    val isEmpty by remember { derivedStateOf {
        items.loadState.source.refresh is LoadState.NotLoading &&
                items.loadState.append.endOfPaginationReached &&
                (items.itemCount < 1) }
    }
    // Loading and Error replace the whole area. Any other refresh state, including NotLoading,
    // shows the list.
    when (val refresh = items.loadState.refresh) {
        is LoadState.Loading -> ORZOLoadingIndicator()
        is LoadState.Error -> ErrorView(throwable = refresh.error)
        else -> {
            Box(modifier = Modifier) {
                LazyColumn(Modifier.fillMaxSize()) {
                    // Reading items[index] can trigger the next page load and may return null for
                    // a placeholder. Null and any other content type fall into the empty else
                    // branch and draw nothing.
                    items(items.itemCount) { index ->
                        when (val content = items[index]) {
                            is ClassContent.Textbook -> {
                                ClassContentItem(
                                    name = content.textbook.title,
                                    tutorName = content.textbook.tutor.nickname,
                                    onClick = { onItemClicked(content) }
                                )
                            }
                            is ClassContent.ExamPaper -> {
                                ClassContentItem(
                                    name = content.examPaper.title,
                                    tutorName = content.examPaper.tutor.nickname,
                                    onClick = { onItemClicked(content) }
                                )
                            }
                            is ClassContent.MockExam -> {
                                ClassContentItem(
                                    name = content.mockExam.title,
                                    tutorName = content.mockExam.tutor.nickname,
                                    onClick = { onItemClicked(content) }
                                )
                            }
                            else -> {}
                        }
                    }
                }
                // Drawn inside the same Box as the list, so the empty message overlays the list
                // rather than replacing it.
                if (isEmpty) {
                    EmptyView(
                        message = stringResource(
                            R.string.class_add_content_empty_text,
                            stringResource(type.titleRes)
                        )
                    )
                }
                // Creation Loading covers the whole list area. Error shows the exception message,
                // falling back to a generic string when the message is null. Success shows the
                // completion text. Both dialogs close through dismissDialog, so they stay until
                // the view model changes the state.
                if (state == CreateUserClassContentState.Loading) {
                    ORZOSimpleLoadingIndicator(modifier = Modifier.fillMaxSize())
                } else if (state is CreateUserClassContentState.Error) {
                    ORZOAlertDialog(
                        title = null,
                        text = state.error.message ?: stringResource(R.string.exception_unknown_title),
                        onDismiss = dismissDialog
                    )
                } else if (state == CreateUserClassContentState.Success) {
                    ORZOAlertDialog(
                        title = null,
                        text = stringResource(
                            R.string.class_add_content_complete_alert_text,
                            stringResource(type.titleRes)
                        ),
                        onDismiss = dismissDialog
                    )
                }
            }
        }
    }
}

/**
 * One list row with a one-line title above the tutor's nickname; the whole row is the click
 * target.
 */
@Composable
internal fun ClassContentItem(
    name: String,
    tutorName: String,
    onClick: () -> Unit
) {
    // The clickable sits on the outer Box, so taps on the padding and the divider also count.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long titles are cut to one line with an ellipsis; the tutor name below is not
            // limited.
            Text(
                text = name,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(id = R.color.gray_100),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ORZOTypography.BODY_400
            )
            // Fixed 4dp gap between the title and the tutor name.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = tutorName,
                modifier = Modifier
                    .wrapContentSize(),
                color = colorResource(id = R.color.gray_80),
                style = ORZOTypography.BODY_200
            )
        }
        // Aligned to the bottom of the Box, so the divider sits over the column's 12dp bottom
        // padding instead of adding height.
        ORZODivider(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}
