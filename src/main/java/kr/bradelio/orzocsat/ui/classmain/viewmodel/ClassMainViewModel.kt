/*
 * Backs the class main screen: it keeps the chosen organization, classroom and page type, and
 * loads only the list for the current page into its own nullable flow. Those lists and the page
 * state are combined into one grid UI state, filtered by classroom. Deleting content, starting a
 * mock exam and opening paid content each run in viewModelScope and report through their own state
 * flows. All of them share the _isLoading and _error flows. refresh() does nothing until
 * selectUserOrganization has been given a non-null organization.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.UserClassExamPaper
import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.domain.model.UserClassTextbook
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.domain.repository.UserClassExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserClassTextbookRepository
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassPageType
import kr.bradelio.orzocsat.ui.classmain.view.home.UserClassContent
import kr.bradelio.orzocsat.ui.classmain.view.home.UserClassContentId
import kr.bradelio.orzocsat.usecase.DeleteUserClassExamPaperUseCase
import kr.bradelio.orzocsat.usecase.DeleteUserClassTextbookUseCase
import kr.bradelio.orzocsat.usecase.GetClassMockExamsWithUserScoreUseCase
import kr.bradelio.orzocsat.usecase.StartUserClassMockExamUseCase
import kr.bradelio.orzocsat.util.manager.adapters.LogContentInfo

@HiltViewModel
class ClassMainViewModel @Inject constructor(
    val deleteUserClassTextbookUseCase: DeleteUserClassTextbookUseCase,
    val deleteUserClassExamPaperUseCase: DeleteUserClassExamPaperUseCase,
    val startUserClassMockExamUseCase: StartUserClassMockExamUseCase,
    val getClassMockExamsWithUserScoreUseCase: GetClassMockExamsWithUserScoreUseCase,
    private val userPurchaseRepository: UserPurchaseRepository,
    private val userClassTextbookRepository: UserClassTextbookRepository,
    private val userClassExamPaperRepository: UserClassExamPaperRepository,
) : NewORZOViewModel() {

    /**
     * Read only by refresh(), which returns at once while this is null; setting it does not start
     * a load by itself.
     */
    private val _selectedUserOrganization = MutableStateFlow<UserOrganization?>(null)

    /**
     * 선택된 반
     */
    private val _selectedClassroom = MutableStateFlow<Classroom?>(null)
    val selectedClassroom: StateFlow<Classroom?> get() = _selectedClassroom

    /**
     * 화면 분류
     *  - 교재
     *  - 기출문제
     *  - 모의고사
     */
    private val _selectedPageType = MutableStateFlow(ClassPageType.TEXTBOOK_GRID)
    /**
     * The screen opens on the textbook page, so a first refresh() fetches textbooks.
     */
    val selectedPageType: StateFlow<ClassPageType> get() = _selectedPageType

    /**
     * 반 사용자 교재 데이터
     */
    private val _userTextbooks = MutableStateFlow<List<UserClassTextbook>?>(null)

    /**
     * 반 사용자 기출문제 데이터
     */
    private val _userExamPapers = MutableStateFlow<List<UserClassExamPaper>?>(null)

    /**
     * 반 사용자 모의고사 데이터
     */
    private val _userMockExams = MutableStateFlow<List<UserClassMockExam>?>(null)

    /**
     * 데이터 요청 상태
     */
    private val _isLoading = MutableStateFlow(false)

    /**
     * 에러 데이터
     */
    private val _error = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> get() = _error

    /**
     * 화면 분류, 선택된 반, 데이터 요청 상태를 묶어 화면 상태 데이터를 만든다.
     */
    private val classPageState = combine(
        _selectedPageType,
        _selectedClassroom,
        _isLoading,
    ) { pageType, classroom, isLoading ->
        ClassPageState(
            pageType = pageType,
            classroom = classroom,
            isLoading = isLoading
        )
    }

    /**
     * Shows Loading while any load runs, including the purchase check in onTapUserClassContent, or
     * while the current page's list is still null. Otherwise it shows that list, narrowed to the
     * selected classroom. WhileSubscribed(5000) keeps the upstream combine alive for five seconds
     * after the last collector leaves.
     */
    val classMainGridUiState: StateFlow<ClassMainGridUiState> = combine(
        _userTextbooks,
        _userExamPapers,
        _userMockExams,
        classPageState,
    ) { userTextbooks, userExamPapers, userMockExams, pageState ->
        if (pageState.isLoading) {
            // Loading wins even when a list for this page is already cached, so the grid blanks
            // during every reload.
            ClassMainGridUiState.Loading
        } else {
            when (pageState.pageType) {
                ClassPageType.TEXTBOOK_GRID -> {
                    // Null means this page has never loaded successfully; an empty list gives an
                    // empty grid rather than Loading.
                    if (userTextbooks != null) {
                        ClassMainGridUiState.TextbookGrid(
                            userClassTextbooks = pageState.classroom?.let { selectedClassroom ->
                                userTextbooks.filter { it.organizationClassroomId.classroomId == selectedClassroom.id }
                            } ?: userTextbooks
                        )
                    } else {
                        ClassMainGridUiState.Loading
                    }
                }
                ClassPageType.PREVIOUS_EXAM -> {
                    if (userExamPapers != null) {
                        ClassMainGridUiState.PreviousExamGrid(
                            userClassExamPapers = pageState.classroom?.let { selectedClassroom ->
                                userExamPapers.filter { it.organizationClassroomId.classroomId == selectedClassroom.id }
                            } ?: userExamPapers
                        )
                    } else {
                        ClassMainGridUiState.Loading
                    }
                }
                ClassPageType.MOCK_EXAM -> {
                    if (userMockExams != null) {
                        ClassMainGridUiState.MockExamGrid(
                            userClassMockExams = pageState.classroom?.let { selectedClassroom ->
                                userMockExams.filter { it.organizationClassroomId.classroomId == selectedClassroom.id }
                            } ?: userMockExams
                        )
                    } else {
                        ClassMainGridUiState.Loading
                    }
                }
            }
        }
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ClassMainGridUiState.Loading
        )

    /**
     * 선택된 수업 자료
     */
    private val _userClassContentToOpen = MutableStateFlow<UserClassContent?>(null)
    val userClassContentToOpen: StateFlow<UserClassContent?> get() = _userClassContentToOpen

    /**
     * 반 컨텐츠 삭제 상태
     */
    private val _deleteUserClassContentUiState =
        MutableStateFlow<DeleteUserClassContentUiState>(DeleteUserClassContentUiState.Idle)
    val deleteUserClassContentUiState: StateFlow<DeleteUserClassContentUiState> get() = _deleteUserClassContentUiState

    /**
     * 모의고사 응시 상태
     */
    private val _startUserClassMockExamUiState =
        MutableStateFlow<StartUserClassMockExamUiState>(StartUserClassMockExamUiState.Idle)
    val startUserClassMockExamUiState: StateFlow<StartUserClassMockExamUiState> get() = _startUserClassMockExamUiState

    fun refresh() {
        val userOrganization = _selectedUserOrganization.value ?: return
        // Only one load runs at a time; a call made during a load is dropped, and the load's own
        // end-of-run check catches a page switch.
        if (_isLoading.value) {
            return
        }
        refresh(userOrganization.organization.id)
    }

    /**
     * 반 화면 분류별 자료 데이터를 갱신한다.
     * @param organizationId 조직 ID
     */
    private fun refresh(organizationId: String) {
        viewModelScope.launch {
            _isLoading.update { true }

            // The page type is captured before fetching so the end of the run can tell whether the
            // user switched pages meanwhile.
            val pageType = _selectedPageType.value
            when (pageType) {
                ClassPageType.TEXTBOOK_GRID -> {
                    // Only the current page's list is fetched; the lists for other pages keep
                    // whatever they last held.
                    userClassTextbookRepository.getUserClassTextbooks(organizationId)
                        .onSuccess { textbooks ->
                            _userTextbooks.update { textbooks }
                        }
                        .onFailure { throwable ->
                            crashlytics.recordException(throwable)
                            // On failure the old list is kept, so a page that never loaded stays
                            // on Loading in the grid while the error dialog shows.
                            _error.update { throwable }
                        }
                }

                ClassPageType.PREVIOUS_EXAM -> {
                    userClassExamPaperRepository.getUserClassExamPapers(organizationId)
                        .onSuccess { examPapers ->
                            _userExamPapers.update { examPapers }
                        }
                        .onFailure { throwable ->
                            crashlytics.recordException(throwable)
                            _error.update { throwable }
                        }
                }

                ClassPageType.MOCK_EXAM -> {
                    getClassMockExamsWithUserScoreUseCase(organizationId)
                        .onSuccess { mockExams ->
                            _userMockExams.update { mockExams }
                        }
                        .onFailure { throwable ->
                            crashlytics.recordException(throwable)
                            _error.update { throwable }
                        }
                }
            }

            // This has to be cleared before the follow-up refresh(), because its guard would
            // otherwise return without loading.
            _isLoading.update { false }
            // A page switched to while this one loaded is fetched now.
            if (_selectedPageType.value != pageType) refresh()
        }
    }

    /**
     * 선택된 기관/반 유저 데이터를 변경한다.
     * @param userOrganization 기관 데이터
     */
    fun selectUserOrganization(userOrganization: UserOrganization?) {
        // This does not fetch anything; the caller must call refresh() to load data for the new
        // organization.
        _selectedUserOrganization.update { userOrganization }
    }

    /**
     * 선택된 반을 변경한다.
     * @param classroom 선택반
     */
    fun selectClassroom(classroom: Classroom?) {
        // Changing the classroom only re-filters lists already loaded; no request is made.
        _selectedClassroom.update { classroom }
    }

    /**
     * 화면 분류를 변경한다.
     * @param pageType 화면 분류
     */
    fun selectPageType(pageType: ClassPageType) {
        // The new type is stored before refresh() runs, so the fetch reads it and picks the
        // matching repository.
        _selectedPageType.update { pageType }
        // While a load runs refresh() is ignored; a page switched to mid-load is fetched when that
        // load ends.
        refresh()
    }

    /**
     * 반 수업 자료를 삭제한다.
     * @param userClassContentId 삭제할 수업 자료 ID
     */
    fun deleteUserClassContent(userClassContentId: UserClassContentId) {
        // The Loading state lets the UI block repeated taps until a result arrives.
        viewModelScope.launch {
            _deleteUserClassContentUiState.update { DeleteUserClassContentUiState.Loading }

            // The when is an expression, so onSuccess and onFailure apply to the Result from
            // whichever use case ran.
            when (userClassContentId) {
                is UserClassContentId.Textbook -> {
                    deleteUserClassTextbookUseCase(userClassContentId.userClassTextbookId)
                }
                is UserClassContentId.ExamPaper -> {
                    deleteUserClassExamPaperUseCase(userClassContentId.userClassExamPaperId)
                }
            }
                .onSuccess {
                    // Success stays set until dismissDeleteCompleteDialog resets it.
                    _deleteUserClassContentUiState.update { DeleteUserClassContentUiState.Success }
                }
                .onFailure { throwable ->
                    crashlytics.recordException(throwable)
                    _error.update { throwable }
                    // On failure the state goes back to Idle and the error dialog shown from
                    // _error carries the message.
                    _deleteUserClassContentUiState.update { DeleteUserClassContentUiState.Idle }
                }
        }
    }

    /**
     * 반 수업 자료 삭제 완료 화면을 종료하고 갱신한다.
     */
    fun dismissDeleteCompleteDialog() {
        _deleteUserClassContentUiState.update { DeleteUserClassContentUiState.Idle }
        // Reloads the current page so the deleted item leaves the grid; the reload is skipped if
        // another load is running.
        refresh()
    }

    fun dismissErrorDialog() {
        // Does nothing when no error is set; otherwise the exception is recorded once more and
        // then cleared.
        _error.value?.let {
            crashlytics.recordException(it)
            _error.update { null }
        }
    }

    /**
     * 모의고사 응시를 시작한다.
     * @param userClassMockExam 응시할 모의고사
     */
    fun startUserClassMockExam(userClassMockExam: UserClassMockExam) {
        // Loading is set before the coroutine launches, so collectors see it at once, before the
        // use case suspends.
        _startUserClassMockExamUiState.update { StartUserClassMockExamUiState.Loading }
        viewModelScope.launch {
            startUserClassMockExamUseCase(userClassMockExam)
                .onSuccess { userExamPaperId ->
                    _startUserClassMockExamUiState.update {
                        StartUserClassMockExamUiState.Success(
                            userExamPaperId = userExamPaperId,
                            limitSeconds = userClassMockExam.mockExam.limitSeconds,
                            startedAt = userClassMockExam.startedAt ?: Date(),
                            contentInfo = LogContentInfo.create(userClassMockExam)
                        )
                    }
                }
                .onFailure { throwable ->
                    crashlytics.recordException(throwable)
                    _error.update { throwable }
                    // On failure the state returns to Idle so the start button can be used again.
                    _startUserClassMockExamUiState.update { StartUserClassMockExamUiState.Idle }
                }
        }
    }

    fun showStartUserMockExamConfirmDialog(userClassMockExam: UserClassMockExam) {
        // Alert carries the exam so a confirm dialog can pass it back to startUserClassMockExam.
        _startUserClassMockExamUiState.update { StartUserClassMockExamUiState.Alert(userClassMockExam) }
    }

    /**
     * 모의고사 응시 상태를 초기화한다.
     */
    fun finishToStartUserMockExam() {
        // Resets to Idle once the UI has acted on Success or closed the confirm dialog.
        _startUserClassMockExamUiState.update { StartUserClassMockExamUiState.Idle }
    }

    /**
     * 유료 학습자료는 결제 여부를 확인한 뒤 [_userClassContentToOpen] 데이터를 갱신한다.
     * 무료 학습 자료는 바로 확인해볼 수 있도록 [_userClassContentToOpen] 데이터를 갱신한다.
     * @param userClassContent 사용자 수업 자료
     */
    fun onTapUserClassContent(userClassContent: UserClassContent) {
        val productId = userClassContent.productId
        // A null product id marks free content, which opens without a purchase check.
        if (productId == null) {
            _userClassContentToOpen.update { userClassContent }
        } else {
            viewModelScope.launch {
                // This shares _isLoading with refresh(), so the grid shows Loading during the
                // check and refresh() calls are dropped until it ends.
                _isLoading.update { true }

                userPurchaseRepository.isPurchased(productId)
                    .onSuccess { isPurchased ->
                        if (isPurchased) {
                            _userClassContentToOpen.update { userClassContent }
                        } else {
                            // If the content is not purchased, it is not opened; the user only
                            // sees an error message.
                            _error.update { Exception("선택하신 학습자료는 유료 결제가 필요합니다.") }
                        }
                        _isLoading.update { false }
                    }
                    .onFailure { throwable ->
                        crashlytics.recordException(throwable)
                        _error.update { throwable }
                        _isLoading.update { false }
                    }
            }
        }
    }

    fun openUserClassContentComplete() {
        // Must be called after opening, because a StateFlow ignores a value equal to its current
        // one, and tapping the same item again would otherwise emit nothing.
        _userClassContentToOpen.update { null }
    }
}
