/*
 * Holds the state behind a class main screen with a materials page and a questions page: the
 * classroom list, search title, tag and group filters, sort order, and two paged lists. The
 * selected classroom, filters, tags, order and committed search title are combined into a
 * MaterialListParam, and each change builds a fresh Pager for materials. Questions are paged by
 * the question filter, and a local map of edited question states (likes, deletions) is laid over
 * the pages until a new question pager starts. Loading classrooms fills the list that organization
 * tags are derived from. Calling initClassroomsAndMaterials also selects the whole organization's
 * classrooms the first time.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.ProblemQuestion
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.domain.repository.ClassUserNotificationRepository
import kr.bradelio.orzocsat.domain.repository.OrganizationRepository
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassMainEvent
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassMaterialItem
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassMaterialPagingSource
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassV2PageType
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionListType
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionPagingSource
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState
import kr.bradelio.orzocsat.ui.question.view.QuestionFilter
import kr.bradelio.orzocsat.usecase.GetClassroomMaterialsUseCase
import kr.bradelio.orzocsat.usecase.GetUserOrgClassTagsUseCase
import kr.bradelio.orzocsat.usecase.GetUserOrganizationsUseCase
import kr.bradelio.orzocsat.usecase.MaterialListParam
import kr.bradelio.orzocsat.usecase.SortDirection
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionUseCase
import kr.bradelio.orzocsat.usecase.question.GetClassQuestionsUseCase
import kr.bradelio.orzocsat.usecase.question.UpdateProblemQuestionLikeUseCase
import kr.bradelio.orzocsat.util.extension.asResult
import kr.bradelio.orzocsat.util.manager.NetworkStateManager

@Stable
class ClassV2MainViewModel @Inject constructor(
    getClassQuestionsUseCase: GetClassQuestionsUseCase,
    private val organizationRepository: OrganizationRepository,
    private val getUserClassroomsUseCase: GetUserOrganizationsUseCase,
    private val updateProblemQuestionLikeUseCase: UpdateProblemQuestionLikeUseCase,
    private val deleteProblemQuestionUseCase: DeleteProblemQuestionUseCase,
    private val classUserNotificationRepository: ClassUserNotificationRepository,
    private val getClassroomMaterialsUseCase: GetClassroomMaterialsUseCase,
    private val getUserOrgClassTagsUseCase: GetUserOrgClassTagsUseCase,
) : NewORZOViewModel() {
    /**
     * The materials combine reads this flow only as a trigger and ignores its value, so each
     * connectivity change rebuilds the materials pager.
     */
    private val networkState: StateFlow<Boolean> = NetworkStateManager.networkActivated
    /**
     * This holds the text as typed. It reaches the materials query only when
     * onQueryTitleFlowChanged copies it into _queryTitleFlow, so typing alone does not reload the
     * list.
     */
    private val _searchTitleUIState = MutableStateFlow("")
    /**
     * A null value means no title filter is applied to the materials query.
     */
    private val _queryTitleFlow = MutableStateFlow<String?>(null)
    private val _selectedGroupFilter = MutableStateFlow<Set<GroupFilter>>(setOf())
    private val _selectedOrderDropItem = MutableStateFlow(OrderDropItem.OrderAdd)
    private val _selectedTags = MutableStateFlow<List<MaterialTag>>(mutableListOf())
    /**
     * This stays null until the first successful load; onClassroomsChange never writes null back,
     * so afterwards it keeps the last loaded list.
     */
    private val _classrooms = MutableStateFlow<List<Classroom>?>(null)
    private val _selectedClassroom: MutableStateFlow<SelectedClassroom> = MutableStateFlow(SelectedClassroom.Idle)
    /**
     * Edited question states are keyed by question id and laid over the paged questions in
     * showingQuestions. The map is emptied each time a new question pager starts.
     */
    private val updatedQuestions = MutableStateFlow<Map<Question.Id, ProblemQuestionState>>(emptyMap())
    private val _questionFilter = MutableStateFlow<QuestionFilter?>(null)

    /**
     * This is Compose state rather than a flow, so composables read it directly and recompose when
     * it changes.
     */
    var classroomListLoading: RefreshIndicatorState by mutableStateOf(RefreshIndicatorState.Default)
        private set

    var selectedPageType: ClassV2PageType by mutableStateOf(ClassV2PageType.MATERIALS)
        private set

    val classrooms: StateFlow<List<Classroom>?> = _classrooms.asStateFlow()
    fun getQuestionFilter(): StateFlow<QuestionFilter?> = _questionFilter
    val searchTitleUI: StateFlow<String>
        get() = _searchTitleUIState.asStateFlow()
    val queryTitleStateFlow: StateFlow<String?>
        get() = _queryTitleFlow.asStateFlow()
    val selectedClassroom: StateFlow<SelectedClassroom>
        get() = _selectedClassroom
    val selectedTags: StateFlow<List<MaterialTag>>
        get() = _selectedTags.asStateFlow()
    val selectedGroupFilter: StateFlow<Set<GroupFilter>>
        get() = _selectedGroupFilter.asStateFlow()
    val selectedOrderDropItem: StateFlow<OrderDropItem>
        get() = _selectedOrderDropItem.asStateFlow()

    /**
     * loadClassrooms starts a coroutine and returns at once, so the material selection below runs
     * first. That selection is built from userOrganization.classrooms, not from the list being
     * loaded.
     */
    fun initClassroomsAndMaterials(
        currentUserOrganization: UserOrganization?,
        organizationClassroomIds: List<OrganizationClassroomId>?
    ) {
        loadClassrooms(currentUserOrganization, organizationClassroomIds)
        loadClassroomMaterials(currentUserOrganization)
    }

    fun onSearchTitleUiStateChanged(newValue: String) {
        _searchTitleUIState.update { newValue }
    }

    fun onQueryTitleFlowChanged() {
        // An empty search box becomes null, which clears the title filter and sends no event. For
        // example, "" gives null with no analytics, while "math" gives "math" and sends
        // TapSearch("math").
        _queryTitleFlow.update { searchTitleUI.value.takeIf { it.isNotEmpty() } }
        val title = _queryTitleFlow.value
        if (title != null) {
            sendAnalyticsEvent(ClassMainEvent.TapSearch(title))
        }
    }

    private fun changeSelectedTags(tags: List<MaterialTag>) {
        _selectedTags.update { tags }
    }

    fun selectTag(item: MaterialTag) {
        // The tag is toggled on a copy of the list rather than the list held by the flow, and the
        // new list replaces the old one. remove drops only the first equal tag.
        if (selectedTags.value.contains(item))
            changeSelectedTags(selectedTags.value.toMutableList().also { it.remove(item) })
        else {
            changeSelectedTags(selectedTags.value.toMutableList().also { it.add(item) })
        }
        sendAnalyticsEvent(ClassMainEvent.TapFilter("tag"))
    }

    private fun changeSelectedGroupFilter(groupFilters: Set<GroupFilter>) {
        _selectedGroupFilter.update { groupFilters }
    }

    fun selectGroupFilter(item: GroupFilter) {
        // The same toggle as selectTag, applied to a copied set, so one call either adds or
        // removes the given filter.
        val newGroupFilters = selectedGroupFilter.value.toMutableSet()
        if (selectedGroupFilter.value.contains(item))
            newGroupFilters.remove(item)
        else
            newGroupFilters.add(item)
        changeSelectedGroupFilter(newGroupFilters)
        // The when covers both GroupFilter values, giving the "duedate" or "exam" string for the
        // analytics event.
        val eventString = when (item) {
            GroupFilter.DUE_DATE -> "duedate"
            GroupFilter.TEST -> "exam"
        }
        sendAnalyticsEvent(ClassMainEvent.TapFilter(eventString))
    }

    fun selectOrderDropItem(item: OrderDropItem) {
        _selectedOrderDropItem.update { item }
        sendAnalyticsEvent(ClassMainEvent.TapSorting(item.gaEventType))
    }

    fun clearTag() {
        changeSelectedTags(listOf())
    }

    private fun loadClassroomMaterials(userOrganization: UserOrganization?) {
        // The selection is made only while still Idle, so repeated init calls keep a classroom the
        // user already picked. A null organization selects nothing.
        if (selectedClassroom.value is SelectedClassroom.Idle && userOrganization != null) {
            onClassroomSelected(SelectedClassroom.EntireClassRoom(userOrganization.classrooms))
        }
    }

    @Stable
    fun loadClassrooms(
        currentUserOrganization: UserOrganization?,
        organizationClassroomIds: List<OrganizationClassroomId>?
    ) {
        // When either argument is null, nothing runs and the refresh indicator is left as it is.
        if (organizationClassroomIds != null && currentUserOrganization != null) {
            viewModelScope.launch {
                onClassroomsRefreshIndicatorChange(RefreshIndicatorState.Refreshing)
                // Every emitted result resets the indicator to Default, on success and on failure
                // alike.
                getUserClassroomsUseCase.loadClassrooms(organizationClassroomIds).asResult()
                    .collectLatest { result ->
                        onClassroomsRefreshIndicatorChange(RefreshIndicatorState.Default)
                        result.onSuccess { organizationClassroomsMap ->
                            val organizationId = currentUserOrganization.organization.id
                            // The result map is keyed by organization id. A missing key yields
                            // null, which onClassroomsChange ignores. Otherwise only classrooms
                            // with isVisible set are kept.
                            val organizationClassrooms = organizationClassroomsMap[organizationId]
                            onClassroomsChange(organizationClassrooms?.filter { it.isVisible })
                        }.onFailure { exception ->
                            crashlytics.recordException(exception)
                        }
                    }
            }
        }
    }

    @Stable
    private fun onClassroomsChange(newClassrooms: List<Classroom>?) {
        // A null list is dropped, but an empty list is written, so an organization with no visible
        // classrooms shows an empty list.
        newClassrooms?.let { _classrooms.value = it }
    }

    fun onClassroomSelected(selectedClassroom: SelectedClassroom) {
        _selectedClassroom.update { selectedClassroom }
    }

    @Stable
    fun onClassroomsRefreshIndicatorChange(newRefreshIndicatorState: RefreshIndicatorState) {
        classroomListLoading = newRefreshIndicatorState
    }

    fun onPageTypeSelect(pageType: ClassV2PageType) {
        selectedPageType = pageType
    }

    @Stable
    fun applyQuestionFilter(filter: QuestionFilter) {
        _questionFilter.update { filter }
    }

    fun updateQuestionLike(item: ProblemQuestionState, isLiked: Boolean) {
        when (val question = item.question) {
            is ProblemQuestion.ClassProblemQuestion -> {
                var likeCount = question.likeCount
                // For example, a count of 5 becomes 6 when liked and 4 when unliked. Nothing here
                // keeps the count from going below zero.
                likeCount = if (isLiked) ++likeCount else --likeCount

                val newQuestionState = item.copy(
                    question = question.copy(likeCount = likeCount),
                    isLiked = isLiked,
                )

                // Show the new like state locally before the server call completes
                updatedQuestions.update {
                    it.toMutableMap().apply {
                        put(newQuestionState.question.id, newQuestionState)
                    }
                }
                viewModelScope.launch {
                    // The server call runs after the local change. A failure is recorded and the
                    // question goes back to its state before the tap.
                    val result = updateProblemQuestionLikeUseCase.invoke(item.question.id, isLiked)
                    result.onFailure { e ->
                        crashlytics.recordException(e)
                        // On failure the untouched item from before the tap is put back, which
                        // replaces the optimistic state.
                        updatedQuestions.update { it + (item.question.id to item) }
                    }
                }
            }

            is ProblemQuestion.ORZOProblemQuestion -> {}
        }
    }

    fun deleteQuestion(item: ProblemQuestionState) {
        // The earlier overlay entry is saved first, so a failed delete can restore it. If there
        // was none, the id is removed and the paged value shows again.
        val previousEntry = updatedQuestions.value[item.question.id]
        updatedQuestions.update { currentMap ->
            currentMap.toMutableMap().apply {
                put(
                    key = item.question.id,
                    value = item.copy(isDeleted = true)
                )
            }
        }

        // The delete call runs on the IO dispatcher. The overlay was already marked deleted above,
        // so the item disappears from showingQuestions at once.
        viewModelScope.launch(Dispatchers.IO) {
            deleteProblemQuestionUseCase.invoke(item.question.id).onFailure { e ->
                crashlytics.recordException(e)
                // Restoring the entry, or removing it, makes the item show again in its state from
                // before the delete.
                updatedQuestions.update { map ->
                    if (previousEntry != null) map + (item.question.id to previousEntry) else map - item.question.id
                }
            }
        }
    }

    /**
     * The first combine turns the latest classroom, filters, order and tags into request
     * parameters, and the second adds the committed title. flatMapLatest drops the previous pager
     * whenever any input changes. Each pager loads 20 items per page and is cached in
     * viewModelScope. WhileSubscribed(5000) keeps the upstream alive for five seconds after the
     * last collector leaves, and the flow starts with empty paging data.
     */
    @Stable
    @OptIn(ExperimentalCoroutinesApi::class)
    val classMaterials: Flow<PagingData<ClassMaterialItem>> = combine(
        networkState,
        _selectedGroupFilter,
        _selectedOrderDropItem,
        _selectedClassroom,
        _selectedTags
    ) { _, groupFilters, orderDropItem, classroom, tags ->
        MaterialListParam(
            organizationId = classroom.organizationClassroomId?.organizationId,
            classroomId = classroom.selectedClassroomId,
            title = null,
            pageIndex = null,
            orderDropItem = orderDropItem,
            sortDirection = SortDirection.DESC,
            tagIds = tags.map { it.id },
            isDueSoon = groupFilters.contains(GroupFilter.DUE_DATE),
            hasTimeLimit = groupFilters.contains(GroupFilter.TEST),
        )
    }.combine(_queryTitleFlow) { param, queryTitle ->
        param.copy(title = queryTitle)
    }.flatMapLatest { param ->
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = {
                ClassMaterialPagingSource(param, getClassroomMaterialsUseCase)
            }
        ).flow
            .cachedIn(viewModelScope)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Companion.WhileSubscribed(5000),
        initialValue = PagingData.empty()
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    val organizationTags: StateFlow<TagState> =
        _classrooms.mapLatest { it?.firstOrNull()?.organizationId }.flatMapLatest { organizationId ->
            if (organizationId == null) flowOf(TagState.Loading)
            else {
                // Each result is mapped to Success or Failure, and a failure is recorded to
                // crashlytics before it reaches the UI.
                getUserOrgClassTagsUseCase(organizationId).asResult().mapLatest { result ->
                    result.fold(
                        onSuccess = { tags ->
                            TagState.Success(tags)
                        },
                        onFailure = { throwable ->
                            crashlytics.recordException(throwable)
                            TagState.Failure(
                                error = throwable,
                                message = throwable.message
                            )
                        }
                    )
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Companion.WhileSubscribed(5000),
            initialValue = TagState.Loading
        )

    @OptIn(ExperimentalCoroutinesApi::class)
    val hasNewNotification: Flow<Boolean> = _selectedClassroom.flatMapLatest { selectedClassroom ->
        val organizationId = selectedClassroom.organizationClassroomId?.organizationId
        // The organization id passed here may be null. A new classroom selection switches to the
        // repository flow for that organization.
        classUserNotificationRepository.getLatestClassUserNotification(organizationId)
    }

    /**
     * Each filter value, null included, gets a new pager that loads 30 items for the first load
     * and for each page after. cachedIn applies to the switched stream, so the paged data survives
     * collector changes within the view model.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val classQuestions = _questionFilter.flatMapLatest { filter ->
        Pager(
            config = PagingConfig(
                pageSize = 30,
                enablePlaceholders = false,
                initialLoadSize = 30
            ),
            pagingSourceFactory = {
                ProblemQuestionPagingSource(
                    getClassQuestionsUseCase = getClassQuestionsUseCase,
                    type = ProblemQuestionListType.Classroom(filter),
                )
            }
        )
            .flow
            .onStart {
                // Clearing the overlay whenever a new pager is collected keeps likes and deletions
                // made on the old list from being applied to a new filter's results.
                updatedQuestions.update { emptyMap() }
            }
    }.cachedIn(viewModelScope)

    val showingQuestions: Flow<PagingData<ProblemQuestionState>> =
        combine(classQuestions, updatedQuestions) { pagingData, updatedQuestionStates ->
            if (updatedQuestionStates.isNotEmpty()) {
                pagingData.map { state ->
                    updatedQuestionStates[state.question.id] ?: state
                }.filter {
                    !it.isDeleted
                }
            } else {
                pagingData
            }
        }

    /**
     * An Appear analytics event is sent each time the screen resumes.
     */
    override fun onResumeCycle() {
        sendAnalyticsEvent(ClassMainEvent.Appear)
    }

}
