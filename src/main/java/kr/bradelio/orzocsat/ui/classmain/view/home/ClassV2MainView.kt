/*
 * Builds the class hub screen from two view models. The shared MainViewModel supplies the selected
 * user organization and its classroom ids. ClassV2MainViewModel owns every list, filter and
 * selection shown here. Flows are collected as lifecycle-aware state or as paging items, so each
 * new emission recomposes the screen, while user actions go back as view model calls or out
 * through the navigation lambdas. Classrooms and materials load on the first start and reload when
 * the top bar reports a different organization, and the selected page type picks which body is
 * drawn.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.Dispatchers
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom
import kr.bradelio.orzocsat.ui.classpurchase.navigation.ClassMaterialPurchaseInfo
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.notification.view.UserNotificationType
import kr.bradelio.orzocsat.ui.question.view.ClassProblemQuestionListView
import kr.bradelio.orzocsat.ui.question.view.rememberProblemQuestionFilterState

// Class hub home screen: a top bar with the page tabs and, below it, either the
// classroom materials or the classroom questions.
@Composable
fun ClassV2MainView(
    scaffoldState: ScaffoldState,
    viewModel: ClassV2MainViewModel = orzoHiltViewModel(),
    navigateToMaterialDetail: (classMaterialId: String, organizationClassroomId: OrganizationClassroomId) -> Unit,
    navigateToUserNotification: (UserNotificationType) -> Unit,
    navigateToProblemQuestionDetail: (questionId: Question.Id) -> Unit,
    navigateToClassMaterialPurchase: (ClassMaterialPurchaseInfo) -> Unit,
    mainViewModel: MainViewModel = hiltViewModel(appBaseContext.current),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both values are read from the main view model's state as it is at this composition and are
    // passed on unchanged whenever classrooms are loaded.
    val currentUserOrganization = mainViewModel.state.selectedUserOrganization
    val organizationClassroomIds = mainViewModel.state.organizationClassroomIds
    val tagState by viewModel.organizationTags.collectAsStateWithLifecycle()
    val classMaterials = viewModel.classMaterials.collectAsLazyPagingItems()
    val selectedTags by viewModel.selectedTags.collectAsStateWithLifecycle()
    val searchTitleUI by viewModel.searchTitleUI.collectAsStateWithLifecycle()
    val questionFilter by viewModel.getQuestionFilter().collectAsStateWithLifecycle()
    val selectedClassroom by viewModel.selectedClassroom.collectAsStateWithLifecycle()
    val queryTitleState by viewModel.queryTitleStateFlow.collectAsStateWithLifecycle()
    // Question pages are collected with Dispatchers.IO as their context, unlike the material pages
    // above, which use the default context.
    val classQuestions = viewModel.showingQuestions.collectAsLazyPagingItems(Dispatchers.IO)
    val selectedGroupFilters by viewModel.selectedGroupFilter.collectAsStateWithLifecycle()
    val selectedOrderDropItem by viewModel.selectedOrderDropItem.collectAsStateWithLifecycle()
    val classrooms by viewModel.classrooms.collectAsStateWithLifecycle()
    // The notification flag starts as false and is collected only while the screen is at least
    // RESUMED, so it keeps its last value while the screen is paused.
    val hasNewNotification by viewModel.hasNewNotification.collectAsStateWithLifecycle(
        initialValue = false,
        minActiveState = Lifecycle.State.RESUMED,
    )
    // The state calls the third argument for the selected organization each time it is rebuilt.
    // When the shown classrooms are another organization's, the selected one's classrooms load and
    // its whole classroom is selected.
    val topBarState =
        rememberClassV2MainTopBarState(hasNewNotification, selectedClassroom, { organization ->
            val shownOrganizationId = selectedClassroom.organizationClassroomId?.organizationId
            // If no classroom is shown yet, the id is null and the callback does nothing, which
            // leaves the first load to the ON_START effect. Resetting the selection to Idle before
            // loading means no classroom from the previous organization stays selected while the
            // new list loads.
            if (shownOrganizationId != null && shownOrganizationId != organization.organization.id) {
                viewModel.onClassroomSelected(SelectedClassroom.Idle)
                viewModel.initClassroomsAndMaterials(organization, organizationClassroomIds)
            }
        }, navigateToUserNotification)
    // The filter state starts from the collected filter and hands chosen filters back to the view
    // model through applyQuestionFilter.
    val questionFilterState = rememberProblemQuestionFilterState(
        filter = questionFilter,
        applyFilter = viewModel::applyQuestionFilter,
    )
    // Holds both navigation callbacks, and material clicks reach them only through
    // onMaterialClicked.
    val materialNavigateState = rememberClassroomMaterialNavigateState(navigateToMaterialDetail, navigateToClassMaterialPurchase)
    // Falls back to an empty name when the top bar holds no organization; the name is passed with
    // every material click.
    val selectedOrganizationName = topBarState.userOrganization?.organization?.name ?: ""
    val selectedOrganizationClassroomId = selectedClassroom.organizationClassroomId
    // Uses the organization and ids captured when this composition ran, whereas the ON_START
    // effect reads the organization from the main view model's state at the time the event fires.
    fun refreshClassroomList() {
        viewModel.loadClassrooms(currentUserOrganization, organizationClassroomIds)
    }

    fun onClassMaterialItemClick(classMaterialItem: ClassMaterialItem) {
        // Navigation happens only when the selected classroom has an id, but the analytics event
        // below is sent either way.
        if (selectedOrganizationClassroomId != null) {
            materialNavigateState.onMaterialClicked(classMaterialItem, selectedOrganizationName, selectedOrganizationClassroomId)
        }

        // Missing optional fields become "", 0 and "" so the event always carries values. For
        // example, an item with no viewer, no price and no due date is sent with viewer "", price
        // 0 and hasDueDate false.
        viewModel.sendAnalyticsEvent(
            ClassMainEvent.TapOpenDetail(
                title = classMaterialItem.title,
                materialId = classMaterialItem.materialId,
                viewer = classMaterialItem.viewer ?: "",
                price = classMaterialItem.price ?: 0,
                tag = classMaterialItem.tags?.toString() ?: "",
                gradable = classMaterialItem.isGradable,
                hasDueDate = classMaterialItem.dueDate != null,
                timeLimit = classMaterialItem.examTime != null,
            ),
        )
    }

    // Sends "open" when the header expands and "close" when it collapses, together with the
    // header's raw value.
    fun onTagHeaderToggled(expanded: Boolean, headerType: TagHeaderType) {
        val value = if (expanded) "open" else "close"
        viewModel.sendAnalyticsEvent(ClassMainEvent.TapAccordion(headerType.rawValue, value))
    }

    // Load classrooms and materials once, the first time the screen starts.
    LifecycleEventEffect(Lifecycle.Event.ON_START, lifecycleOwner) {
        // A null list means classrooms were never loaded, so later ON_START events skip the load
        // once a list is present.
        if (classrooms == null) {
            viewModel.initClassroomsAndMaterials(mainViewModel.state.selectedUserOrganization, organizationClassroomIds)
        }
    }
    // The content lambda ignores the scaffold's padding value, and the column fills the whole
    // content area.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ClassV2MainTopBar(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 24.dp, top = 16.dp, end = 21.dp, bottom = 0.dp),
                state = topBarState,
                selectedPageType = viewModel.selectedPageType,
                onPageTypeSelected = { selectedTab ->
                    viewModel.onPageTypeSelect(selectedTab)
                },
            )
        },
        content = { _ ->
            Column(modifier = Modifier.fillMaxSize()) {
                // The page type is read from the view model on each composition. Only MATERIALS
                // and QUESTIONS draw anything, and any other type leaves the column empty.
                when (viewModel.selectedPageType) {
                    ClassV2PageType.MATERIALS -> {
                        Spacer(modifier = Modifier.height(8.dp))
                        // Title edits and query changes go to separate view model handlers, so the
                        // text shown and the query used for searching are held apart.
                        SearchAndFilterBar(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            title = searchTitleUI,
                            queryTitleState = queryTitleState,
                            scaffoldState = scaffoldState,
                            selectedGroupFilters = selectedGroupFilters,
                            onTitleChange = viewModel::onSearchTitleUiStateChanged,
                            onQueryTitleFlowChanged = viewModel::onQueryTitleFlowChanged,
                            selectedOrderDropItem = selectedOrderDropItem,
                            onGroupFilterSelect = viewModel::selectGroupFilter,
                            onOrderDropItemSelect = viewModel::selectOrderDropItem,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // weight(1f) gives the row all the height left below the search bar, with
                        // the control section placed before the materials list.
                        Row(
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Refreshing the classroom list goes through refreshClassroomList,
                            // while selections, tag changes and the refresh indicator go straight
                            // to the view model.
                            ClassRoomMaterialControlSection(
                                tagState = tagState,
                                selectedTagList = selectedTags,
                                selectedClassroom = selectedClassroom,
                                classrooms = classrooms,
                                classListLoading = viewModel.classroomListLoading,
                                onTagCleared = viewModel::clearTag,
                                onClassroomsRefresh = ::refreshClassroomList,
                                onClassroomSelected = viewModel::onClassroomSelected,
                                onTagHeaderToggled = ::onTagHeaderToggled,
                                onTagSelected = viewModel::selectTag,
                                onClassroomRefreshIndicatorChange = viewModel::onClassroomsRefreshIndicatorChange,
                            )

                            // The flag is true when any group filter is selected or a query title
                            // is set. For example, no group filters and a null query give false.
                            ClassroomMaterialsList(
                                isSearchingOrFiltering =
                                selectedGroupFilters.isNotEmpty() || queryTitleState.isNotNull(),
                                classMaterialItems = classMaterials,
                                onItemClick = ::onClassMaterialItemClick,
                            )
                        }
                    }

                    // The questions page shows the filter dropdown above the list. Like and delete
                    // actions go straight to the view model, and a tap opens the question detail.
                    ClassV2PageType.QUESTIONS -> {
                        QuestionRoomTopBarDropdown(questionFilterState)
                        // The bottom padding of 80 dp lets the last questions scroll clear of the
                        // list's lower edge.
                        ClassProblemQuestionListView(
                            items = classQuestions,
                            contentPadding = PaddingValues(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 80.dp),
                            onItemClick = navigateToProblemQuestionDetail,
                            updateQuestionLike = viewModel::updateQuestionLike,
                            deleteQuestion = viewModel::deleteQuestion,
                        )
                    }

                    else -> {}
                }
            }
        },
    )
}
