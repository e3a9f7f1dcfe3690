/*
 * Runs the learning-sheet viewer: it opens a user exam paper for the mode in the navigation
 * arguments, loads its problems, passages and blocks, and exposes them with timer, grading,
 * explanation and popup state as StateFlows. userLearningSheet is the root flow, and each new
 * sheet runs refresh, which fills the content flows and per-page time lists and then starts the
 * timer. Answers, drawings, review notes and student scores are changed in memory by copying
 * items. saveUserData and the grading methods write the results back through repositories and use
 * cases on the IO dispatcher. Time is kept per page, indexed like _examPaperPageList, and spread
 * onto items before saving.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDateTime
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.base.ORZOConstants
import kr.bradelio.orzocsat.data.api.adapter.jsonConfig
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.StudentGradingStatus
import kr.bradelio.orzocsat.domain.model.StudentScore
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.model.calculateScore
import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository
import kr.bradelio.orzocsat.domain.repository.UserClassMockExamRepository
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository
import kr.bradelio.orzocsat.ui.graderesult.view.GradeResult
import kr.bradelio.orzocsat.usecase.CreateAndOpenUserLearningSheetUseCase
import kr.bradelio.orzocsat.usecase.DownloadPDFFileUseCase
import kr.bradelio.orzocsat.usecase.GetUserALSContentsUseCase
import kr.bradelio.orzocsat.usecase.OpenUserClassLearningSheetUseCase
import kr.bradelio.orzocsat.usecase.SaveClassStudyLogUseCase
import kr.bradelio.orzocsat.usecase.SaveORZOStudyLogUseCase
import kr.bradelio.orzocsat.usecase.SaveUserExamPaperUseCase
import kr.bradelio.orzocsat.usecase.UserMaterialInfo
import kr.bradelio.orzocsat.usecase.UserStudyLogInfo
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionRequestParam
import kr.bradelio.orzocsat.usecase.review.GoogleReviewTrigger
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase
import kr.bradelio.orzocsat.util.analytics.ActivationEvent
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent
import kr.bradelio.orzocsat.util.analytics.zipForFunnel
import kotlinx.coroutines.flow.filterNotNull
import kr.bradelio.orzocsat.util.extension.asResult
import kr.bradelio.orzocsat.util.extension.toBitmap
import kr.bradelio.orzocsat.util.manager.adapters.ClassStudyLogType
import kr.bradelio.orzocsat.viewer.alsviewer.ALSViewerEvent
import kr.bradelio.orzocsat.viewer.alsviewer.navigation.ALSViewerArgs
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSContentPageImageState
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSGradingType
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode
import kr.bradelio.orzocsat.viewer.component.ORZOTimer
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction

/**
 * Three injected use cases are plain constructor parameters, read only while building
 * userLearningSheet and availablePDFExplanation. The other dependencies are kept as properties for
 * the save, grade and logging calls.
 */
@HiltViewModel
class ALSViewerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    createAndOpenUserLearningSheetUseCase: CreateAndOpenUserLearningSheetUseCase,
    downloadPDFFileUseCase: DownloadPDFFileUseCase,
    private val userGoogleReviewUseCase: UserGoogleReviewUseCase,
    private val saveUserExamPaperUseCase: SaveUserExamPaperUseCase,
    private val saveClassStudyLogUseCase: SaveClassStudyLogUseCase,
    private val saveORZOStudyLogUseCase: SaveORZOStudyLogUseCase,
    private val getUserALSContentsUseCase: GetUserALSContentsUseCase,
    openUserClassLearningSheetUseCase: OpenUserClassLearningSheetUseCase,
    private val userMaterialRepository: UserMaterialRepository,
    private val userClassMaterialRepository: UserClassMaterialRepository,
    private val userClassMockExamRepository: UserClassMockExamRepository,
    private val userExamPaperRepository: UserExamPaperRepository,
    private val userProblemRepository: UserProblemRepository,
    private val sharedPreferences: SharedPreferences,
) : NewORZOViewModel() {
    private val json = Json { jsonConfig() }
    /**
     * args supplies viewerMode, which chooses the save, grade, student-grading and analytics paths
     * throughout this class.
     */
    private val args =  ALSViewerArgs(savedStateHandle, json)
    /**
     * The timer's coroutines live in viewModelScope. Its flows are mirrored into this class's own
     * flows in init.
     */
    private val timer = ORZOTimer(scope = viewModelScope)

    /**
     * Read once at construction, with PAGE_TIMER's name as the default. init passes it to
     * changeTimer, which also writes it back to the preferences.
     */
    private val sharedPrefTimerType = sharedPreferences.getString(ORZOConstants.TIMER_TYPE, TimerUiType.PAGE_TIMER.name)

    /**
     * Starts as PAGE_TIMER until init applies the stored choice.
     */
    private val _timerUiTypeState = MutableStateFlow(TimerUiType.PAGE_TIMER)
    val timerUiTypeState: StateFlow<TimerUiType> = _timerUiTypeState
    /**
     * Null means not loaded yet. alsViewerUiState stays Loading while problems, passages or blocks
     * is null.
     */
    private val _userProblems = MutableStateFlow<List<UserProblem>?>(null)
    val userProblems: StateFlow<List<UserProblem>?> = _userProblems
    private val _userPassages = MutableStateFlow<List<UserPassage>?>(null)
    private val _userBlocks = MutableStateFlow<List<UserBlock>?>(null)
    private val _examPaperPageList = MutableStateFlow<List<ExamPaperPage>?>(null)
    private val _error = MutableStateFlow<Throwable?>(null)

    /**
     * Seconds spent on each page, indexed like _examPaperPageList. The list is empty until refresh
     * fills it, which is why onResume and saveUserData check isNotEmpty first.
     */
    private val _elapsedSecondsPerPage = MutableStateFlow<List<Int>>(mutableListOf())
    /**
     * After-grade twin of the per-page list, filled by refresh and indexed the same way.
     */
    private val _elapsedSecondsPerPageAfterGrade = MutableStateFlow<List<Int>>(mutableListOf())
    /**
     * Mirror of the timer's after-grade count for the current page. changePage and
     * updateCurrentPageElapsedSeconds store it into the current page's slot.
     */
    private val _currentPageElapsedSecondsAfterGrade = MutableStateFlow(0)
    /**
     * Problem open in the student-grading panel. setUserScoreForStudentGrading replaces it with
     * its rescored copy.
     */
    private val _selectedUserProblemForStudentGrading = MutableStateFlow<UserProblem?>(null)
    val selectedUserProblemForStudentGrading: StateFlow<UserProblem?> = _selectedUserProblemForStudentGrading

    /**
     * Changed only by changePage. Save and grade calls store it as lastShownPageIndex.
     */
    private val _currentPageIndex = MutableStateFlow(0)
    val currentPageIndex: StateFlow<Int> = _currentPageIndex
    /**
     * Saved into the paper as lastShownExplanationPageIndex by saveUserData and gradeUserALS.
     */
    private val _lastShownExplanationPageIndex = MutableStateFlow(0)
    val lastShownExplanationPageIndex: StateFlow<Int> = _lastShownExplanationPageIndex
    /**
     * One-shot jump request. refresh sets it to the saved last page, pageChangeWithProblemId sets
     * it to a problem's page, and pageChangeDone clears it after the screen has moved.
     */
    private val _pageIndexToChange = MutableStateFlow<Int?>(null)
    val pageIndexToChange: StateFlow<Int?> = _pageIndexToChange

    /**
     * Non-null once graded, and set only by setGradeResult. A non-null value switches the timer to
     * after-grade counting, stops live page-time copying in init, and blocks showSubmitAlert.
     */
    private val _gradeResult = MutableStateFlow<GradeResult?>(null)
    val gradeResult: StateFlow<GradeResult?> = _gradeResult
    private val _showingExplanation = MutableStateFlow<ExplanationForALSViewer?>(null)
    val showingExplanation: StateFlow<ExplanationForALSViewer?> = _showingExplanation
    private val _currentTotalElapsedSeconds = MutableStateFlow(0)
    private val _currentPageElapsedSeconds = MutableStateFlow(0)
    val currentPageElapsedSeconds: StateFlow<Int> = _currentPageElapsedSeconds
    /**
     * Set only by checkPremiumPopUp and cleared by showPremiumPopupDone.
     */
    private val _isPremiumPopupShowing = MutableStateFlow(false)
    val isPremiumPopupShowing: StateFlow<Boolean> = _isPremiumPopupShowing
    /**
     * Raised at the end of gradeUserALS and cleared by showGradeResultDone.
     */
    private val _showingGradeResult = MutableStateFlow(false)
    val showingGradeResult: StateFlow<Boolean> = _showingGradeResult
    val error: StateFlow<Throwable?> = _error
    /**
     * Used in class modes only. refresh copies it from the sheet, startStudentGrading sets it to
     * IN_PROGRESS, and saveStudentGrading or gradeUserALS mark it DONE.
     */
    private val _studentGradingStatus = MutableStateFlow<StudentGradingStatus?>(null)
    val studentGradingStatus: StateFlow<StudentGradingStatus?> = _studentGradingStatus


    /**
     * Each emission is wrapped by asResult. A failure is recorded, published to _error and turned
     * into a null sheet; in init, a null sheet stops the timer. init also collects this flow in
     * viewModelScope, so the WhileSubscribed upstream stays active for the whole ViewModel
     * lifetime.
     */
    val userLearningSheet: StateFlow<UserExamPaper?> = userLearningSheetFlow(
        args.viewerMode,
        createAndOpenUserLearningSheetUseCase,
        userExamPaperRepository,
        openUserClassLearningSheetUseCase,
    ).asResult().map { result ->
        result.onFailure { error ->
            crashlytics.recordException(error)
            // The error stays set until dismissErrorAlert clears it.
            _error.update { error }
        }.getOrNull()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null,
    )

    /**
     * Downloads the explanation PDF for each new sheet whose paper has a download URL. A missing
     * URL or a failed download yields null; failures are also recorded.
     */
    val availablePDFExplanation: StateFlow<Uri?> = userLearningSheet.map { learningSheet ->
        val examPaper = learningSheet?.examPaper
        examPaper?.explanationPDFDownloadURL?.let {
            downloadPDFFileUseCase(examPaper.id, it).onFailure { error ->
                crashlytics.recordException(error)
            }.getOrNull()
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null,
    )

    val userExamPaperTitle: StateFlow<String?> = userLearningSheet.map { it?.examPaper?.shortTitle }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null,
    )

    val fullExplanationVideoURL: StateFlow<String?> = userLearningSheet.map { learningSheet ->
        learningSheet?.examPaper?.explanationVideoURL
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null,
    )

    /**
     * The sheet is read through userLearningSheet.value rather than combined, so a new state is
     * built only when one of the five listed flows changes. The state is Loading when the sheet is
     * null or any of problems, passages or blocks is null. A null page list becomes an empty list
     * in Success.
     */
    val alsViewerUiState: StateFlow<ALSViewerUiState> = combine(
        _userProblems,
        _userPassages,
        _userBlocks,
        _elapsedSecondsPerPage,
        _examPaperPageList,
    ) { userProblems, userPassages, userBlocks, elapsedSecondsPerPage, examPaperPageList ->
        userLearningSheet.value?.let { userExamPaper ->
            if (userProblems == null || userPassages == null || userBlocks == null) {
                ALSViewerUiState.Loading
            } else {
                // Keyed by problem id. If two user problems share a problem id, associate keeps
                // the later entry.
                val problemSourceInfo = userProblems.map { userProblem -> userProblem.problem }.associate {
                    it.id to it.getSourceInfo(userExamPaper.examPaper.id)
                }

                ALSViewerUiState.Success(
                    title = userExamPaper.examPaper.shortTitle,
                    partialGradingEnabled = args.viewerMode.partialGradingEnabled,
                    examPaperPageList = examPaperPageList ?: mutableListOf(),
                    elapsedSecondsPerPage = elapsedSecondsPerPage,
                    problemSourceInfo = problemSourceInfo,
                    userProblems = userProblems,
                    userPassages = userPassages,
                    userBlocks = userBlocks,
                )
            }
        } ?: ALSViewerUiState.Loading
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ALSViewerUiState.Loading)

    val currentTotalElapsedSeconds: StateFlow<Int> = _currentTotalElapsedSeconds.asStateFlow()

    /**
     * With a time limit, this counts down as the limit's second value minus (the sheet's saved
     * totalElapsedSeconds plus the live page seconds). Example: 3000 − (1200 + 60) = 1740. The
     * result is 0 while the sheet is null and can go below zero. Without a limit it is simply
     * currentPageElapsedSeconds.
     */
    val timerSeconds: StateFlow<Int> = args.viewerMode.timeLimit?.let { limit ->
        combine(userLearningSheet, _currentPageElapsedSeconds) { learningSheet, currentPageElapsedSeconds ->
            learningSheet?.let { exam ->
                limit.second - (exam.totalElapsedSeconds + currentPageElapsedSeconds)
            } ?: 0
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = 0,
        )
    } ?: currentPageElapsedSeconds

    /**
     * Keeps only the problems whose ids are in the student-grading status. A null status yields an
     * empty list, and null problems yield null.
     */
    val userProblemsForStudentGrading: StateFlow<List<UserProblem>?> = combine(
        _userProblems,
        _studentGradingStatus,
    ) { problems, studentGradingStatus ->
        problems?.filter {
            studentGradingStatus?.userProblemIds?.contains(it.id) == true
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null,
    )

    private val _isSubmitAlertShowing = MutableStateFlow(false)
    /**
     * Raised by showSubmitAlert, but only before grading.
     */
    val isSubmitAlertShowing: StateFlow<Boolean> = _isSubmitAlertShowing

    private val _showingExplanationVideo = MutableStateFlow<String?>(null)
    val showingExplanationVideo: StateFlow<String?> = _showingExplanationVideo

    /**
     * The header state is derived from userProblemsForStudentGrading and starts as Idle.
     */
    val studentGradingHeaderUiState: StateFlow<StudentGradingHeaderUiState> = GradingHeaderFlow(userProblemsForStudentGrading).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = StudentGradingHeaderUiState.Idle,
    )

    private val _showingExplanationForStudentGrading = MutableStateFlow<Uri?>(null)
    val showingExplanationForStudentGrading: StateFlow<Uri?> = _showingExplanationForStudentGrading

    /**
     * Compose state rather than a flow. prepareToCreateProblemQuestion sets it to Prepared, and
     * onResume resets it to Idle.
     */
    var createProblemQuestionState: CreateProblemQuestionState by mutableStateOf(
        CreateProblemQuestionState.Idle,
    )
        private set

    init {
        viewModelScope.launch {
            // Null ticks are dropped, so the mirrors keep their last value.
            timer.currentTotalElapsedSeconds.filterNotNull().collect {
                _currentTotalElapsedSeconds.update { _ -> it }
            }
        }
        // On each page tick, currentPageElapsedSeconds is updated. Before grading, the tick is
        // also written into the current page's slot, so alsViewerUiState shows live page time.
        viewModelScope.launch {
            timer.currentPageElapsedSeconds.filterNotNull().collect {
                _currentPageElapsedSeconds.update { _ -> it }
                if (gradeResult.value == null && it !in _elapsedSecondsPerPage.value) {
                    _elapsedSecondsPerPage.update { elapsedSecondsPerPage ->
                        elapsedSecondsPerPage.toMutableList().apply {
                            set(currentPageIndex.value, it)
                        }.toList()
                    }
                }
            }
        }
        viewModelScope.launch {
            timer.currentPageElapsedSecondsAfterGrade.filterNotNull().collect {
                _currentPageElapsedSecondsAfterGrade.update { _ -> it }
            }
        }
        viewModelScope.launch {
            // A new sheet triggers a full reload through refresh; a null sheet stops the timer.
            userLearningSheet.collect { learningSheet ->
                learningSheet?.let { refresh(it) }
                    ?: run {
                        timer.stopTimer()
                    }
            }
        }
        // Once a grade result exists, the timer counts after-grade time; nothing switches it back.
        viewModelScope.launch {
            // Calls onGraded on every non-null emission, including the one caused by refresh when
            // it loads an already graded sheet.
            gradeResult.collect {
                if (it != null) {
                    timer.onGraded()
                }
            }

        }
        // The premium popup is checked only for ORZO material marked expired.
        if (args.viewerMode is ALSViewerMode.ORZOMaterial && args.viewerMode.isExpired) {
            checkPremiumPopUp()
        }
        // changeTimer also writes the type back to the preferences.
        sharedPrefTimerType?.let {
            changeTimer(TimerUiType.from(it))
        }
    }

    /**
     * Pages and the restore index are published right away on the caller's thread. The content
     * load then runs on IO, so alsViewerUiState stays Loading until problems, passages and blocks
     * all arrive. problemIds and blockIds hold one id list per page, in page order.
     */
    private fun refresh(userLearningSheet: UserExamPaper) {
        val examPaperPageList = userLearningSheet.examPaper.pages.map { ExamPaperPage.create(pageInfo = it) }
        val problemIds = examPaperPageList.map { it.problemIds }
        val blockIds = examPaperPageList.map { it.blockIds }
        _examPaperPageList.update { examPaperPageList }
        _pageIndexToChange.update { _ -> userLearningSheet.lastShownPageIndex }

        viewModelScope.launch(Dispatchers.IO) {
            getUserALSContentsUseCase(userLearningSheet)
                .onSuccess { contents ->
                    val userProblems = contents.userProblems.sortedBy { it.problem.problemNumber }
                    // Groups problems per page by id. A problem listed on two pages is counted in
                    // both pages' sums.
                    val problemsPerPage = problemIds.map { problemIdsInPage ->
                        userProblems.filter { problemIdsInPage.contains(it.problemId) }
                    }

                    val userBlocks = contents.userBlocks
                    val blocksPerPage = blockIds.map { blockIdsInPage ->
                        userBlocks
                            .filter { blockIdsInPage.contains(it.blockId) }
                    }

                    // Example: a page with problems at 40 s and 20 s and a block at 15 s gives 75
                    // in the first list. The second list sums the after-grade values the same way.
                    val (elapsedSecondsPerPage, elapsedSecondsPerPageAfterGrade) = getSumPerPage(problemsPerPage, blocksPerPage)

                    // Problems are published first, but the UI state stays Loading until blocks
                    // are set, because it needs all three lists.
                    _userProblems.update { userProblems }
                    _userPassages.update { contents.userPassages }
                    _userBlocks.update { userBlocks }
                    _elapsedSecondsPerPage.update { elapsedSecondsPerPage }
                    _elapsedSecondsPerPageAfterGrade.update { elapsedSecondsPerPageAfterGrade }

                    // Only class modes carry a student-grading status into this ViewModel.
                    if (args.viewerMode.isForClass) {
                        _studentGradingStatus.update { userLearningSheet.studentGradingStatus }
                    }

                    // An already graded sheet rebuilds its grade result here, which also switches
                    // the timer to after-grade counting through the gradeResult collector.
                    if (userLearningSheet.isGraded) {
                        setGradeResult()
                    }

                    // The timer starts only after the per-page lists exist. It begins from page
                    // 0's stored seconds, with the sum of all pages as the total.
                    timer.startTimer()
                    timer.onPageChanged(elapsedSecondsPerPage[0], elapsedSecondsPerPageAfterGrade[0])
                    timer.setTotalElapsedTime(currentTotalElapsedSeconds = elapsedSecondsPerPage.sum())
                }
                .onFailure { error ->
                    crashlytics.recordException(error)
                    // The content flows stay null, so the screen stays Loading and shows the
                    // error.
                    _error.update { error }
                }
        }
    }

    /**
     * Only stops the timer; the stored page and total seconds are kept.
     */
    fun pauseTimer() {
        timer.stopTimer()
    }

    /**
     * The timer restarts only once content is loaded (the per-page list is non-empty). It resumes
     * from the mirrored current-page values. The Appear event is sent only when a sheet exists,
     * and any prepared question state is dropped.
     */
    fun onResume() {
        userLearningSheet.value?.let { userExamPaper ->
            if (_elapsedSecondsPerPage.value.isNotEmpty()) {
                timer.startTimer()
                timer.onPageChanged(currentPageElapsedSeconds.value, _currentPageElapsedSecondsAfterGrade.value)
            }
            sendEvent(*ALSViewerEvent.Appear(userExamPaperTitle = userExamPaper.examPaper.shortTitle).zipForFunnel(ActivationEvent.Type.START))
        }
        createProblemQuestionState = CreateProblemQuestionState.Idle
    }

    /**
     * The leaving page's slot is written before the target page's slot is read, so when index
     * equals previousIndex the timer gets the value just saved. Example: [30, 0, 45], leaving page
     * 0 at 52 for page 2, gives [52, 0, 45], and the timer loads 45.
     */
    fun changePage(
        previousPageElapsedSeconds: Int,
        previousIndex: Int,
        index: Int,
    ) {
        _elapsedSecondsPerPage.update { elapsedSecondsPerPage ->
            elapsedSecondsPerPage.toMutableList().apply {
                set(previousIndex, previousPageElapsedSeconds)
            }
        }

        _elapsedSecondsPerPageAfterGrade.update { elapsedSecondsPerPageAfterGrade ->
            elapsedSecondsPerPageAfterGrade.toMutableList().apply {
                set(previousIndex, _currentPageElapsedSecondsAfterGrade.value)
            }
        }

        timer.onPageChanged(
            _elapsedSecondsPerPage.value[index],
            _elapsedSecondsPerPageAfterGrade.value[index],
        )


        _currentPageIndex.update { index }
    }

    /**
     * Replaces the answer of the matching user problem, and a null answer clears it. problemNumber
     * and isPortrait are used only for the analytics event.
     */
    fun changeUserAnswer(
        userProblemId: String,
        problemNumber: Int,
        isPortrait: Boolean,
        answer: ProblemAnswer?,
    ) {
        _userProblems.update { userProblems ->
            userProblems?.map { userProblem ->
                if (userProblem.id == userProblemId) {
                    userProblem.copy(userAnswer = answer)
                } else {
                    userProblem
                }
            }
        }

        userLearningSheet.value?.let { userExamPaper ->
            sendEvent(
                *ALSViewerEvent.TapAnswer(
                    userExamPaper.examPaper.shortTitle,
                    problemNumber,
                    isPortrait,
                ).zipForFunnel(
                    ActivationEvent.Type.ACTION,
                ),
            )
        }
    }

    /**
     * Replaces both review-note fields of the matching problem together. Other problems are left
     * unchanged.
     */
    fun changeUserReviewNoteInfo(
        userProblemId: String,
        userReviewNoteIds: List<String>,
        problemTags: List<ReviewNoteProblemTag>,
    ) {
        _userProblems.update { userProblems ->
            userProblems?.map {
                if (it.id == userProblemId) {
                    it.copy(
                        reviewNoteTags = problemTags,
                        userReviewNoteIds = userReviewNoteIds,
                    )
                } else {
                    it
                }
            }
        }
        sendEvent(*ALSViewerEvent.ChangeReviewNote(userReviewNoteIds = userReviewNoteIds, problemTags = problemTags).zipForFunnel(ActivationEvent.Type.ACTION))
    }

    /**
     * Persists the enum name, which init reads back through TimerUiType.from on the next launch.
     */
    fun changeTimer(timerUiType: TimerUiType) {
        _timerUiTypeState.update { timerUiType }
        sharedPreferences.edit { putString(ORZOConstants.TIMER_TYPE, timerUiType.name) }
    }

    fun saveUserData() {
        // The timer is stopped first so the page seconds stop moving before they are written into
        // the lists and items.
        timer.stopTimer()
        if (_elapsedSecondsPerPage.value.isNotEmpty()) {
            updateCurrentPageElapsedSeconds()
        }
        // Saving stops here if the sheet or any content list has not loaded yet. The timer stays
        // stopped.
        val userExamPaper = userLearningSheet.value ?: return
        val userProblems = _userProblems.value ?: return
        val userPassages = _userPassages.value ?: return
        val userBlocks = _userBlocks.value ?: return
        // These totals are summed after updateCurrentPageElapsedSeconds, so they include the
        // current page.
        val elapsedSeconds = _elapsedSecondsPerPage.value.sum()
        val elapsedSecondsAfterGrade = _elapsedSecondsPerPageAfterGrade.value.sum()

        // Class material progress is always sent. ORZO material progress is sent only while
        // ungraded, because gradeUserALS sends the graded progress with the score.
        when (val viewerMode = args.viewerMode) {
            is ALSViewerMode.ClassMaterial -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Solved here means answered, whether graded or not.
                    val solvedCount = userProblems.count { it.userAnswer != null }
                    userClassMaterialRepository.updateProgress(
                        userClassMaterialId = viewerMode.userMaterialId,
                        lsId = userExamPaper.examPaper.id,
                        numberOfSolvedProblems = solvedCount,
                        elapsedSeconds = elapsedSeconds,
                        elapsedSecondsAfterGrade = elapsedSecondsAfterGrade,
                    )
                }
            }

            is ALSViewerMode.ORZOMaterial -> {
                if (!userExamPaper.isGraded) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val solvedCount = userProblems.count { it.userAnswer != null }
                        userMaterialRepository.updateUserProgress(
                            userMaterialId = viewerMode.userMaterialId,
                            learningSheetId = userExamPaper.examPaper.id,
                            numberOfSolvedProblems = solvedCount,
                            elapsedSeconds = elapsedSeconds,
                        ).onFailure {
                            crashlytics.recordException(it)
                        }
                    }
                }
            }

            else -> Unit
        }

        // Saves the whole paper, with the recomputed score, totals, last pages and student-grading
        // status, together with all item lists.
        viewModelScope.launch(Dispatchers.IO) {
            val studentGradingStatus = _studentGradingStatus.value
            val updatedUserExamPaper = userExamPaper.copy(
                userScore = userProblems.calculateScore(),
                totalElapsedSeconds = elapsedSeconds,
                totalElapsedSecondsAfterGrade = elapsedSecondsAfterGrade,
                lastShownPageIndex = currentPageIndex.value,
                lastShownExplanationPageIndex = lastShownExplanationPageIndex.value,
                studentGradingStatus = studentGradingStatus,
            )
            saveUserExamPaperUseCase(
                userLearningSheet = updatedUserExamPaper,
                userProblems = userProblems,
                userPassages = userPassages,
                userBlocks = userBlocks,
            ).onFailure {
                crashlytics.recordException(it)
            }
        }

        // Study logs use the timer's own study counters, not the per-page totals saved above.
        viewModelScope.launch(Dispatchers.IO) {
            when (val viewerMode = args.viewerMode) {
                is ALSViewerMode.ClassExamPaper -> {
                    saveClassStudyLogUseCase(
                        logType = ClassStudyLogType.ExamPaper,
                        contentInfo = viewerMode.contentInfo,
                        elapsedSeconds = timer.studyElapsedSeconds.value,
                        elapsedSecondsAfterGrade = timer.studyElapsedSecondsAfterGrade.value,
                    ).onFailure {
                        crashlytics.recordException(it)
                    }
                }

                is ALSViewerMode.ClassMockExam -> {
                    saveClassStudyLogUseCase(
                        logType = ClassStudyLogType.MockExam,
                        contentInfo = viewerMode.contentInfo,
                        elapsedSeconds = timer.studyElapsedSeconds.value,
                        elapsedSecondsAfterGrade = timer.studyElapsedSecondsAfterGrade.value,
                    ).onFailure {
                        crashlytics.recordException(it)
                    }
                }

                is ALSViewerMode.ClassMaterial -> {
                    saveClassStudyLogUseCase(
                        logType = ClassStudyLogType.Material,
                        contentInfo = viewerMode.contentInfo,
                        elapsedSeconds = timer.studyElapsedSeconds.value,
                        elapsedSecondsAfterGrade = timer.studyElapsedSecondsAfterGrade.value,
                    ).onFailure {
                        crashlytics.recordException(it)
                    }
                }

                is ALSViewerMode.ORZOMaterial -> {
                    updateORZOElapsedTime(viewerMode.userMaterialInfo)
                }

                else -> Unit
            }
        }
        // Recomputing the grade result after saving lets it include time spent after grading.
        sendEvent(ALSViewerEvent.TapExit(userExamPaperTitle = userExamPaper.examPaper.shortTitle, currentPageIndex = currentPageIndex.value))
        if (userExamPaper.isGraded) {
            setGradeResult()
        }
    }

    /**
     * Picks ungraded problems, all of them or only those in a partial range, and marks them graded
     * in memory before gradeUserProblems runs, because that call's all-graded check reads
     * _userProblems. Example: with 20 problems, 1–10 graded, Partial 11..15 sends 5 ids and does
     * not finish; a later All sends 16–20 and finishes through gradeUserALS.
     */
    fun startGrading(type: ALSGradingType = ALSGradingType.All) {
        val userProblems = _userProblems.value ?: return
        val userProblemIdsToGrading = userProblems
            .filter { !it.isGraded }
            .filter { userProblem: UserProblem ->
                when (type) {
                    is ALSGradingType.Partial -> {
                        userProblem.problem.problemNumber in type.getProblemRange()
                    }

                    ALSGradingType.All -> true
                }
            }
            .map { it.id }

        _userProblems.update { userProblems ->
            userProblems?.map {
                if (userProblemIdsToGrading.contains(it.id)) {
                    it.copy(isGraded = true)
                } else {
                    it
                }
            }
        }

        // Flushing time first means the problems sent for grading carry their per-item elapsed
        // seconds.
        updateCurrentPageElapsedSeconds()
        gradeUserProblems(userProblemIdsToGrading)
    }

    /**
     * Runs only while a student-grading round is IN_PROGRESS. It sends the problems in that round
     * with fromClass set. If every problem is now graded, the sheet is finished; otherwise only
     * the status is stored as DONE, both in the sheet and locally.
     */
    fun saveStudentGrading() {
        val currentGradingStatus = _studentGradingStatus.value ?: return
        if (currentGradingStatus.status != StudentGradingStatus.Status.IN_PROGRESS) return
        val userProblems = _userProblems.value ?: return
        val userProblemsToGrading = userProblems.filter {
            currentGradingStatus.userProblemIds.contains(it.id)
        }
        val isAllProblemGraded = userProblems.all { it.isGraded }
        viewModelScope.launch(Dispatchers.IO) {
            userProblemRepository.gradeUserProblems(
                userProblems = userProblemsToGrading,
                fromClass = true,
            ).onFailure {
                crashlytics.recordException(it)
            }
        }
        if (isAllProblemGraded) {
            gradeUserALS()
        } else {
            userLearningSheet.value?.let { userLearningSheet ->
                viewModelScope.launch(Dispatchers.IO) {
                    userExamPaperRepository.saveStudentGradingStatus(
                        userLearningSheet.copy(studentGradingStatus = currentGradingStatus.copy(status = StudentGradingStatus.Status.DONE)),
                    )
                }
            }
            _studentGradingStatus.update { currentGradingStatus.copy(status = StudentGradingStatus.Status.DONE) }
        }
    }

    /**
     * Outside class modes, the selected problems are sent and the sheet is finished once every
     * problem is graded. In class modes, any selected problem whose type allows student grading
     * starts a student-grading round instead, and finishing is left to saveStudentGrading.
     */
    private fun gradeUserProblems(userProblemIdsToGrading: List<String>) {
        val userProblems = _userProblems.value ?: return
        val userProblemsToGrading = userProblems.filter { userProblemIdsToGrading.contains(it.id) }
        val isAllProblemGraded = userProblems.all { it.isGraded }
        if (args.viewerMode.isForClass.not()) {
            viewModelScope.launch(Dispatchers.IO) {
                userProblemRepository.gradeUserProblems(
                    userProblems = userProblemsToGrading,
                    fromClass = false,
                ).onFailure {
                    crashlytics.recordException(it)
                }
            }
            if (isAllProblemGraded) {
                gradeUserALS()
            }
        } else {
            val userProblemsToStudentGrading = userProblemsToGrading.filter { it.problem.type.isStudentGradingEnabled() }
            viewModelScope.launch(Dispatchers.IO) {
                userProblemRepository.gradeUserProblems(
                    userProblems = userProblemsToGrading,
                    fromClass = true,
                ).onFailure {
                    crashlytics.recordException(it)
                }
            }
            if (userProblemsToStudentGrading.isNotEmpty()) {
                startStudentGrading(userProblemsToStudentGrading)
            } else if (isAllProblemGraded) {
                gradeUserALS()
            }
        }
    }

    /**
     * Opens a round with status IN_PROGRESS for the given ids and stores it in the sheet. Each of
     * those problems gets a student score prefilled from its default scoring result, stamped with
     * the current time.
     */
    private fun startStudentGrading(userProblemsToStudentGrading: List<UserProblem>) {
        val userProblemIdsToStudentGrading = userProblemsToStudentGrading.map { it.id }
        val studentGradingStatus = StudentGradingStatus(
            status = StudentGradingStatus.Status.IN_PROGRESS,
            userProblemIds = userProblemIdsToStudentGrading,
        )
        userLearningSheet.value?.let { userLearningSheet ->
            viewModelScope.launch(Dispatchers.IO) {
                userExamPaperRepository.saveStudentGradingStatus(userLearningSheet.copy(studentGradingStatus = studentGradingStatus))
            }
        }
        _userProblems.update { userProblems ->
            userProblems?.map {
                if (it.id in userProblemIdsToStudentGrading) {
                    it.copy(
                        studentScore = StudentScore(
                            score = it.getUserScoreByDefaultScoring()?.score,
                            gradedAt = Date(),
                        ),
                    )
                } else {
                    it
                }
            }
        }
        _studentGradingStatus.update { studentGradingStatus }
    }

    /**
     * Computes the score and total time, builds the grade result, and then sends mode-specific
     * updates. numberOfSolvedProblems is the full list size, since every problem is graded by now.
     * The whole method stops at the first line when problems are null; the writes, event and popup
     * after that need a sheet.
     */
    private fun gradeUserALS() {
        val updatedUserProblems = _userProblems.value ?: return
        val elapsedSeconds = _elapsedSecondsPerPage.value.sum()
        val score = updatedUserProblems.calculateScore()
        setGradeResult()
        userLearningSheet.value?.let { userExamPaper ->
            viewModelScope.launch(Dispatchers.IO) {
                when (val viewerMode = args.viewerMode) {
                    is ALSViewerMode.ClassMaterial -> {
                        userClassMaterialRepository.updateScore(
                            userClassMaterialId = viewerMode.userMaterialId,
                            lsId = userExamPaper.examPaper.id,
                            userScore = score,
                            numberOfSolvedProblems = updatedUserProblems.size,
                            elapsedSeconds = elapsedSeconds,
                        ).onFailure {
                            crashlytics.recordException(it)
                        }
                    }

                    is ALSViewerMode.ORZOMaterial -> {
                        userMaterialRepository.updateUserProgress(
                            userMaterialId = viewerMode.userMaterialId,
                            learningSheetId = userExamPaper.examPaper.id,
                            userScore = score,
                            numberOfSolvedProblems = updatedUserProblems.size,
                            elapsedSeconds = elapsedSeconds,
                        ).onFailure {
                            crashlytics.recordException(it)
                        }

                        // problemSolved is the whole list size. ignoreGraded makes the elapsed log
                        // use the pre-grade counter, even though setGradeResult above has already
                        // set _gradeResult.
                        val problemSolved = _userProblems.value?.size ?: 0
                        if (problemSolved > 0) {
                            updateORZOElapsedTime(viewerMode.userMaterialInfo, ignoreGraded = true)
                        }
                        saveORZOStudyLogUseCase(
                            type = UserStudyLogInfo.SolvedProblem(
                                solvedProblemCount = problemSolved,
                                userSheetData = userExamPaper,
                                materialInfo = viewerMode.userMaterialInfo,
                            ),
                        )
                    }

                    is ALSViewerMode.ClassMockExam -> {
                        userClassMockExamRepository.submit(
                            userMockExamId = viewerMode.contentInfo.userContentId,
                            score = score,
                        ).onFailure {
                            crashlytics.recordException(it)
                        }
                    }

                    else -> Unit
                }
            }

            // Runs in its own coroutine, with no ordering against the mode-specific updates above.
            viewModelScope.launch(Dispatchers.IO) {
                userExamPaperRepository.saveWithGradeResult(
                    userExamPaper.copy(
                        userScore = score,
                        totalElapsedSeconds = elapsedSeconds,
                        lastShownPageIndex = currentPageIndex.value,
                        lastShownExplanationPageIndex = lastShownExplanationPageIndex.value,
                        studentGradingStatus = _studentGradingStatus.value?.copy(status = StudentGradingStatus.Status.DONE),
                    ),
                ).onFailure {
                    crashlytics.recordException(it)
                }
            }

            sendEvent(*ALSViewerEvent.TapScoring.zipForFunnel(ActivationEvent.Type.ACTION))
            // A null status stays null; an existing one is marked DONE.
            _studentGradingStatus.update { it?.copy(status = StudentGradingStatus.Status.DONE) }
            _showingGradeResult.update { true }
        }
    }

    /**
     * Writes the current page's seconds into its slot. It then spreads each page's time evenly
     * over that page's blocks and problems, rounded down (a page of 90 s with 2 blocks and 1
     * problem gives 30 each). After grading, it also spreads after-grade time over problems only
     * (100 s over 3 problems gives 33).
     */
    private fun updateCurrentPageElapsedSeconds() {
        _elapsedSecondsPerPage.update { elapsedSeconds ->
            elapsedSeconds.toMutableList()
                .apply { set(currentPageIndex.value, currentPageElapsedSeconds.value) }
                .toList()
        }

        // 페이지 풀이 시간을 페이지의 블록 수와 문제 수의 합으로 나누어 항목별 시간을 계산
        val elapsedSecondsList = _examPaperPageList.value?.let { pages ->
            pages.zip(_elapsedSecondsPerPage.value).map { (page, elapsedSeconds) ->
                (elapsedSeconds.toDouble() / (page.blockIds.size + page.problemIds.size)).toInt()
            }
        } ?: mutableListOf()

        // The list is rebuilt page by page with flatMap, so its order follows page order, and zip
        // stops at the shorter of the two lists.
        _userProblems.update { userProblems ->
            _examPaperPageList.value?.let { pages ->
                userProblems?.let {
                    pages.zip(elapsedSecondsList).flatMap { (page, elapsedSeconds) ->
                        userProblems.filter { userProblem -> page.problemIds.contains(userProblem.problemId) }
                            .map {
                                it.copy(elapsedSeconds = elapsedSeconds)
                            }
                    }
                }
            }
        }
        _userBlocks.update { userBlocks ->
            _examPaperPageList.value?.let { pages ->
                userBlocks?.let {
                    pages.zip(elapsedSecondsList).flatMap { (page, elapsedSeconds) ->
                        userBlocks.filter { page.blockIds.contains(it.blockId) }
                            .map {
                                it.copy(elapsedSeconds = elapsedSeconds)
                            }
                    }
                }
            }
        }

        // After-grade time is stored and split only once a grade result exists.
        if (gradeResult.value != null) {
            _elapsedSecondsPerPageAfterGrade.update { elapsedSeconds ->
                elapsedSeconds.toMutableList()
                    .apply { set(currentPageIndex.value, _currentPageElapsedSecondsAfterGrade.value) }
            }

            _userProblems.update { userProblems ->
                _examPaperPageList.value?.let { pages ->
                    userProblems?.let {
                        pages.zip(_elapsedSecondsPerPageAfterGrade.value).flatMap { (page, elapsedSeconds) ->
                            val elapsedSecondsOfProblem = (elapsedSeconds.toDouble() / (page.problemIds.size)).toInt()
                            userProblems.filter { userProblem -> page.problemIds.contains(userProblem.problemId) }
                                .map {
                                    it.copy(elapsedSecondsAfterGrade = elapsedSecondsOfProblem)
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the after-grade study counter when graded, unless ignoreGraded is set. A log is written
     * only for a positive count. The store-review prompt runs only above STUDY_ENOUGH_TIME and
     * when orzoMainContext yields an activity.
     */
    private fun updateORZOElapsedTime(
        userMaterialInfo: UserMaterialInfo,
        ignoreGraded: Boolean = false,
    ) {
        val isAfterGrade = !ignoreGraded && _gradeResult.value != null
        val flow = if (isAfterGrade) {
            timer.studyElapsedSecondsAfterGrade
        } else {
            timer.studyElapsedSeconds
        }

        flow.value.let {
            if (it > 0) {
                saveORZOStudyLogUseCase(
                    type = UserStudyLogInfo.ElapsedSecond(
                        elapsedTime = it,
                        isGraded = isAfterGrade,
                        userSheetData = userLearningSheet.value,
                        materialInfo = userMaterialInfo,
                    ),
                )
            }
            if (it > UserGoogleReviewUseCase.STUDY_ENOUGH_TIME) {
                orzoMainContext?.invoke()?.let { activity ->
                    userGoogleReviewUseCase(activity, GoogleReviewTrigger.CLOSE_VIEWER) { event -> sendEvent(event) }
                }
            }
        }
    }

    /**
     * Does nothing until both the sheet and problems are loaded. Totals are summed from the
     * per-page lists at call time.
     */
    private fun setGradeResult() {
        val userLearningSheet = userLearningSheet.value ?: return
        val userProblems = _userProblems.value ?: return
        _gradeResult.update {
            GradeResult.create(
                userLearningSheet = userLearningSheet,
                userProblems = userProblems,
                totalElapsedSeconds = _elapsedSecondsPerPage.value.sum(),
                totalElapsedSecondsAfterGrade = _elapsedSecondsPerPageAfterGrade.value.sum(),
            )
        }
    }

    /**
     * Passing the shown explanation again closes it. An analytics event is sent only when opening
     * an image or image-pager explanation.
     */
    fun toggleExplanation(explanation: ExplanationForALSViewer?) {
        _showingExplanation.update { current ->
            if (current == explanation) {
                null
            } else {
                if (explanation is ExplanationForALSViewer.Image ||
                    explanation is ExplanationForALSViewer.ImagePager
                ) {
                    sendEvent(
                        *ALSViewerEvent.TapExplanation(
                            userExamPaperTitle = userLearningSheet.value?.examPaper?.shortTitle.orEmpty(),
                            currentPageIndex = currentPageIndex.value,
                        ).zipForFunnel(
                            ActivationEvent.Type.ACTION,
                        ),
                    )
                }
                explanation
            }
        }
    }

    /**
     * indexOfFirst gives -1 when no page lists the problem, and that value is published as is.
     */
    fun pageChangeWithProblemId(problemId: String) {
        val pages = _examPaperPageList.value ?: return
        val pageIndex = pages.indexOfFirst {
            it.problemIds.contains(problemId)
        }
        _pageIndexToChange.update { _ -> pageIndex }
    }

    fun pageChangeDone() {
        _pageIndexToChange.update { _ -> null }
    }

    /**
     * Reads the stored epoch milliseconds, with 0 as the default. The popup shows when more than 7
     * days have passed since that instant in the device time zone.
     */
    private fun checkPremiumPopUp() {
        val lastShowPopUpTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(
                sharedPreferences.getLong("last_show_premium_popup_datetime", 0),
            ),
            TimeZone.getDefault().toZoneId(),
        )
        val now = LocalDateTime.now()
        _isPremiumPopupShowing.update { now.isAfter(lastShowPopUpTime.plusDays(7)) }
    }

    fun showPremiumPopupDone() {
        _isPremiumPopupShowing.update { false }
    }

    fun showGradeResultDone() {
        _showingGradeResult.update { false }
    }

    fun saveLastShownExplanationPage(index: Int) {
        _lastShownExplanationPageIndex.update { index }
    }

    /**
     * Has no effect once a grade result exists.
     */
    fun showSubmitAlert() {
        if (gradeResult.value == null) {
            _isSubmitAlertShowing.update { true }
        }
    }

    fun dismissSubmitAlert() {
        _isSubmitAlertShowing.update { false }
    }

    fun dismissErrorAlert() {
        _error.update { null }
    }

    /**
     * Passing the URL already shown closes the video.
     */
    fun toggleExplanationVideo(url: String) {
        _showingExplanationVideo.update { if (url == it) null else url }
    }

    /**
     * Analytics are sent only in ORZO material mode; events in every other mode are dropped.
     */
    private fun sendEvent(vararg event: AnalyticsEvent) {
        if (args.viewerMode is ALSViewerMode.ORZOMaterial) {
            sendAnalyticsEvent(*event)
        }
    }

    fun onTapAnswerView(problemNumber: Int) {
        sendEvent(
            *ALSViewerEvent.TapShowAnswer(
                userExamPaperTitle = userLearningSheet.value?.examPaper?.shortTitle.orEmpty(),
                problemNumber = problemNumber,
            ).zipForFunnel(
                ActivationEvent.Type.ACTION,
            ),
        )
    }

    fun onTapMetaData() {
        sendEvent(
            ALSViewerEvent.TapMetaData(
                userExamPaperTitle = userLearningSheet.value?.examPaper?.shortTitle.orEmpty(),
                currentPageIndex = currentPageIndex.value,
            ),
        )
    }

    fun onTapReviewNoteButton(problemNumber: Int) {
        sendEvent(
            ALSViewerEvent.TapReviewNoteButton(
                userExamPaperTitle = userLearningSheet.value?.examPaper?.shortTitle.orEmpty(),
                problemNumber = problemNumber,
            ),
        )
    }

    /**
     * Stores null when no problem has the given id.
     */
    fun selectStudentGradingProblem(userProblemId: String) {
        val userProblems = _userProblems.value ?: return
        val studentGradingProblem = userProblems.find { it.id == userProblemId }
        _selectedUserProblemForStudentGrading.update { studentGradingProblem }
    }

    /**
     * Rescores only the selected problem and replaces the selection with the new copy, so the
     * panel shows the updated score. With no selection, no problem matches and nothing changes.
     */
    fun setUserScoreForStudentGrading(userScore: UserProblem.UserScore) {
        _userProblems.update { prev ->
            prev?.map { userProblem ->
                if (userProblem.id == _selectedUserProblemForStudentGrading.value?.id) {
                    userProblem
                        .copy(
                            studentScore = StudentScore(
                                score = userScore.score,
                                gradedAt = Date(),
                            ),
                        )
                        .also { _selectedUserProblemForStudentGrading.update { _ -> it } }
                } else {
                    userProblem
                }
            }
        }
    }

    fun toggleExplanationForStudentGrading(uri: Uri) {
        // Passing the URI already shown closes it.
        _showingExplanationForStudentGrading.update { if (uri == it) null else uri }
    }

    /**
     * Returns a pair of per-page totals: the first from elapsedSeconds, the second from
     * after-grade seconds, where a block's null value counts as 0. Both lists have as many entries
     * as the shorter of the two inputs.
     */
    private fun getSumPerPage(
        userProblemsPerPage: List<List<UserProblem>>,
        userBlocksPerPage: List<List<UserBlock>>,
    ) = userProblemsPerPage.zip(userBlocksPerPage).map { (userProblems, userBlocks) ->
        val userProblemsTime = userProblems.sumOf(UserProblem::elapsedSeconds)
        val userBlocksTime = userBlocks.sumOf(UserBlock::elapsedSeconds)
        userProblemsTime + userBlocksTime
    } to userProblemsPerPage.zip(userBlocksPerPage).map { (userProblems, userBlocks) ->
        val userProblemsTime = userProblems.sumOf(UserProblem::elapsedSecondsAfterGrade)
        val userBlocksTime = userBlocks.sumOf { it.elapsedSecondsAfterGrade ?: 0 }
        userProblemsTime + userBlocksTime
    }

    /**
     * Does nothing if no loaded problem matches the image's problemId. Passages are collected only
     * when the problem lists passage ids. Drawings are rendered at the heights given in imageInfo,
     * and a passage missing from the height map uses 0. The viewer mode must have an
     * organizationClassroomId, or the !! throws.
     */
    fun prepareToCreateProblemQuestion(imageInfo: ALSContentPageImageState.ImageInfo) {
        val userProblem = _userProblems.value?.firstOrNull {
            it.problemId == imageInfo.problemId
        } ?: return
        val userPassages = userProblem.userPassageIds.takeIf { it.isNotEmpty() }?.let { passageIds ->
            _userPassages.value?.filter { passageIds.contains(it.id) }
        }

        val param = CreateProblemQuestionRequestParam.Class(
            message = "",
            userProblemId = userProblem.id,
            userPassageIds = userPassages?.map(UserPassage::id),
            userProblemDrawingImage = userProblem.drawing.toBitmap(imageInfo.problemHeight),
            userPassageDrawingImages = userPassages?.map { userPassage ->
                userPassage.drawing.toBitmap(imageInfo.passageImageHeightMap[userPassage.passageId] ?: 0)
            },
            organizationClassroomId = args.viewerMode.organizationClassroomId!!,
        )

        createProblemQuestionState = CreateProblemQuestionState.Prepared(
            requestParams = param,
            problemImageURL = userProblem.problem.imageURL,
            passageImageURLs = userPassages?.map { it.passage.imageURL },
        )
    }

    /**
     * Routes the drawing change to the problem, passage or block list by content type. Each branch
     * uses that list's updateItem with a matcher for the target and a stroke updater built from
     * the action and history. Any other content type is ignored.
     */
    fun updateDrawing(
        action: HistoryTravelerAction,
        history: DrawingHistory,
    ) {
        when (val content = history.content) {
            is DrawingContent.Problem -> _userProblems.updateItem(ProblemMatcher(content), ProblemStrokeUpdater(action, history))
            is DrawingContent.Passage -> _userPassages.updateItem(PassageMatcher(content), PassageStrokeUpdater(action, history))
            is DrawingContent.Block -> _userBlocks.updateItem(BlockMatcher(content), BlockStrokeUpdater(action, history))

            else -> Unit
        }
    }
}
