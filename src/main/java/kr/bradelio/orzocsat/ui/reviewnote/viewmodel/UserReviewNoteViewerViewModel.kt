/*
 * Loads a user's wrong-answer problems, either for one review note or for one problem tag, then
 * loads their passages, then finds the exam paper pages that hold them, and exposes it all through
 * one StateFlow. Each step in ready, handleUserProblems, loadUserPassage and getExamPaperPageList
 * reads what the step before it wrote into _state, so the order matters. A nested timer helper
 * adds up study seconds for each user exam paper, based on the page that was viewed. changePage
 * feeds it page changes, and saveUserData writes those seconds to study logs and saves papers,
 * problems and passages. ready has to run before any log is written, because the logs read
 * viewerInput.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.reviewnote.ReviewNoteEvent
import kr.bradelio.orzocsat.usecase.SaveORZOStudyLogUseCase
import kr.bradelio.orzocsat.usecase.UserStudyLogInfo
import kr.bradelio.orzocsat.usecase.services.UserExamPaperService
import kr.bradelio.orzocsat.usecase.services.UserReviewNoteService
import kr.bradelio.orzocsat.util.extension.updateStrokes
import kr.bradelio.orzocsat.viewer.component.ORZOTimer
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

@HiltViewModel
class UserReviewNoteViewerViewModel @Inject constructor(
    val saveORZOStudyLogUseCase: SaveORZOStudyLogUseCase,
    private val userReviewNoteService: UserReviewNoteService,
    private val sharedPreferences: SharedPreferences,
    private val userExamPaperService: UserExamPaperService
) : NewORZOViewModel() {

    /**
     * The single source of screen data. Every change goes through update with copy, so collectors
     * always get a whole new state.
     */
    private val _state = MutableStateFlow(UserReviewNoteViewerState())

    val state: StateFlow<UserReviewNoteViewerState>
        get() = _state

    /**
     * Compose state kept apart from _state. ready sets it true, and it stays true until the page
     * list is built or a load fails.
     */
    var isLoading: Boolean by mutableStateOf(false)

    /**
     * Set only by ready. The timer helper reads its userMaterialInfo when it writes study logs.
     */
    private lateinit var viewerInput: ReviewNoteViewerInput

    private val timer = ReviewNoteTimerHelper()

    /**
     * Only ReviewNote and ProblemTag inputs start loading. The exercise mode from the input is
     * stored before any data arrives.
     */
    fun ready(viewerInput: ReviewNoteViewerInput) {
        this.viewerInput = viewerInput
        viewModelScope.launch {
            isLoading = true
            _state.update { state -> state.copy(isExerciseMode = viewerInput.isExerciseMode) }
            when (viewerInput) {
                is ReviewNoteViewerInput.ReviewNote -> {
                    // collectLatest cancels a running handleUserProblems, including its nested
                    // passage collection, when a newer problem list is emitted. The launched
                    // coroutine stays suspended while the flow is active.
                    userReviewNoteService.getUserProblems(viewerInput.userReviewNote)
                        .collectLatest { handleUserProblems(it) }
                }

                is ReviewNoteViewerInput.ProblemTag -> {
                    userReviewNoteService.getFilteredUserProblems(viewerInput.problemTag)
                        .collectLatest { handleUserProblems(it) }
                }

                else -> {}
            }
        }
    }

    private suspend fun handleUserProblems(result: Result<UserReviewNoteViewerMetadata>) {
        result.onSuccess {
            // Sorted by problem number: the navigator lists them, and the pages are built, in this order.
            val userProblems = it.userProblems.sortedBy { userProblem -> userProblem.problem.problemNumber }
            // Every emission gives each user problem id a fresh, empty ORZODrawing, replacing the
            // previous map.
            val problemDrawings = userProblems.associate { problem -> problem.id to ORZODrawing() }
            _state.update { state ->
                state.copy(
                    userProblems = userProblems,
                    associatedUserExamPapers = it.associatedUserExamPapers,
                    userProblemExerciseDrawings = problemDrawings,
                    isUserProblemsEmpty = userProblems.isEmpty()
                )
            }
            // Loading stays on through passage and page loading. Only getExamPaperPageList or a
            // failure clears it.
            isLoading = true
            // Runs after the update above, because loadUserPassage reads userProblems and
            // associatedUserExamPapers back from _state.
            loadUserPassage()
        }.onFailure {
            crashlytics.recordException(it)
            isLoading = false
            _state.update { state -> state.copy(error = it) }
        }
    }

    private suspend fun loadUserPassage() {
        userReviewNoteService.getAssociatedUserPassages(
            _state.value.userProblems,
            _state.value.associatedUserExamPapers
        ).collectLatest {
            it.onSuccess {
                // Builds one empty exercise drawing per passage id, the same way as for problems.
                val passageDrawing = it.associate { passage -> passage.id to ORZODrawing() }
                _state.update { state ->
                    state.copy(
                        userPassages = it,
                        userPassageExerciseDrawings = passageDrawing
                    )
                }
                isLoading = true
                // The page list depends on both problems and papers already being in state, so it
                // is built only after passages load successfully.
                getExamPaperPageList()
            }.onFailure {
                crashlytics.recordException(it)
                isLoading = false
                _state.update { state -> state.copy(error = it) }
            }
        }
    }

    /**
     * Each problem is mapped to the page of its exam paper that contains its problemId. A problem
     * whose paper or page is missing is recorded to crashlytics and skipped. toSet then keeps only
     * the first of any pages that compare equal, so two problems on one page give a single entry,
     * still in problem-number order.
     */
    private fun getExamPaperPageList() {
        val userProblems = _state.value.userProblems
        val pageList = userProblems.mapNotNull {
            runCatching {
                val userExamPaper = _state.value.associatedUserExamPapers[it.userExamPaperId]
                    ?: throw Exception("invalid UserExamPaperId")
                val pageInfo = userExamPaper.examPaper.pages.find { pageInfo ->
                    pageInfo.contents.any { problem -> problem.id == it.problemId }
                } ?: throw Exception("cannot find userProblem in PageInfo")
                val examPaperPage = ExamPaperPage.create(pageInfo)
                examPaperPage
            }.onFailure {
                crashlytics.recordException(it)
            }.getOrNull()
        }.toSet().toList()
        isLoading = false
        _state.update { state -> state.copy(examPaperPageList = pageList) }
    }

    fun setToggleNavigatorButton(onOff: Boolean) {
        sendAnalyticsEvent(ReviewNoteEvent.ToggleNavigatorButton)
        _state.update { state -> state.copy(showNavigator = onOff) }
    }

    fun changePageWithProblem(problemId: String) {
        // The pager moves to the page holding that problem; -1 is stored when no page holds it.
        val examProblemId = _state.value.userProblems.find { it.id == problemId }?.problemId
        val pageIndex = _state.value.examPaperPageList.indexOfFirst { page -> examProblemId in page.problemIds }
        _state.update { state -> state.copy(pageIndexToChange = pageIndex) }
    }

    fun dismissErrorDialog() {
        _state.update { state -> state.copy(error = null) }
    }

    fun setToggleExerciseMode() {
        val isPracticeModeActive = !_state.value.isExerciseMode
        // Saves the new mode so it can be restored later. saveUserData afterwards also stops the
        // timer, which is then started again.
        sharedPreferences.edit().putBoolean("user_review_note_last_is_exercise_mode", isPracticeModeActive).apply()
        _state.update { state -> state.copy(isExerciseMode = isPracticeModeActive) }
        sendAnalyticsEvent(ReviewNoteEvent.TogglePractice(isPracticeModeActive))
        saveUserData()
        // start runs last, so the fresh count begins after the old seconds have been handed to
        // saveUserData.
        timer.start()
    }

    /**
     * Tapping the explanation already shown closes it. Tapping a different one replaces it.
     */
    fun setToggleExplanation(explanation: ExplanationForALSViewer?) {
        _state.update { state ->
            state.copy(
                showingExplanation = if (_state.value.showingExplanation == explanation) {
                    null
                } else {
                    explanation
                }
            )
        }
    }

    /**
     * Stops the timer first, so the final time gap is taken at the moment of saving. With no
     * problems loaded, nothing is logged or saved and the timer stays stopped.
     */
    fun saveUserData() {
        timer.stop()
        if (_state.value.userProblems.isNotEmpty()) {
            // viewModelScope runs on Dispatchers.Main.immediate. From the main thread, the
            // non-suspending timeUpdate and updateUserStudyLog therefore run before this call
            // returns, and before a caller such as setToggleExerciseMode restarts the timer.
            viewModelScope.launch {
                timer.timeUpdate()
                timer.updateUserStudyLog()
                userExamPaperService.save(
                    _state.value.associatedUserExamPapers.values.toList(),
                    _state.value.userProblems,
                    _state.value.userPassages
                ).collect()
            }
        }
    }

    /**
     * Credits the time since the last update to the page being left, then records the new index.
     * Example: elapsed 40, last 25, leaving page 2 means 15 seconds go to page 2's exam paper.
     */
    fun changePage(currentPageIndex: Int) {
        timer.timeUpdate(currentPageIndex)
        _state.update { state -> state.copy(currentPageIndex = currentPageIndex) }
    }

    // Accumulates study seconds per user exam paper, based on the page that was being viewed.
    private inner class ReviewNoteTimerHelper {
        /**
         * Its studyElapsedSeconds is read in timeUpdate and turned into per-paper gaps.
         */
        private val timer = ORZOTimer(scope = viewModelScope)
        /**
         * Elapsed value at the previous timeUpdate. The next gap is measured from it.
         */
        private var lastElapsedSecond = 0
        /**
         * The page being viewed since the last update. It starts at 0 and start does not reset it.
         */
        private var lastPagerIndex = 0
        /**
         * Seconds not yet written, keyed by userExamPaperId.
         */
        private val userExamPaperSeconds = mutableMapOf<String, Int>()

        /**
         * Seconds not yet passed to updateUserStudyLog are dropped here.
         */
        fun start() {
            lastElapsedSecond = 0
            userExamPaperSeconds.clear()
            timer.startTimer()
        }

        fun stop() {
            timer.stopTimer()
        }

        fun timeUpdate(currentPagerIndex: Int? = null) {
            val elapsed = timer.studyElapsedSeconds.value.toInt()
            // Keeps the gap from going negative if elapsed is lower than the last value, for
            // example after a restart.
            val gap = (elapsed - lastElapsedSecond).coerceAtLeast(0)
            lastElapsedSecond = elapsed
            // The time goes to the paper of the first user problem found on that page. If the
            // index has no page, such as -1 or an empty list, the gap is still used up but
            // credited nowhere.
            val problemIds = _state.value.examPaperPageList.getOrNull(lastPagerIndex)?.problemIds
            val userExamPaperId = problemIds?.let { _state.value.userProblems.find { userProblem -> userProblem.problemId in it }?.userExamPaperId }
            if (userExamPaperId != null) {
                val currentSeconds = userExamPaperSeconds[userExamPaperId] ?: 0
                userExamPaperSeconds[userExamPaperId] = currentSeconds + gap
            }
            // Only changePage passes an index. The call from saveUserData leaves the current page
            // as it is.
            if (currentPagerIndex != null)
                lastPagerIndex = currentPagerIndex
        }

        fun updateUserStudyLog() {
            // Writes one log per user exam paper with its total seconds. The map is cleared after
            // writing.
            userExamPaperSeconds.entries.forEach { (userExamPaperId, second) ->
                saveORZOStudyLogUseCase.invoke(
                    UserStudyLogInfo.ElapsedSecond(
                        elapsedTime = second,
                        userSheetData = _state.value.associatedUserExamPapers[userExamPaperId],
                        isGraded = _state.value.associatedUserExamPapers[userExamPaperId]?.isGraded ?: false,
                        materialInfo = viewerInput.userMaterialInfo
                    )
                )
            }
            userExamPaperSeconds.clear()
        }
    }

    /**
     * Each appearance restarts counting from zero, clearing any seconds not yet saved.
     */
    fun onResume() {
        sendAnalyticsEvent(ReviewNoteEvent.Appear)
        timer.start()
    }

    fun tapAnswerView(isShowing: Boolean) {
        sendAnalyticsEvent(ReviewNoteEvent.TapAnswer(isShowing))
    }

    /**
     * Unlike changePageWithProblem, this takes an exam problemId. The event is sent only when the
     * problem and its paper title are both found.
     */
    fun tapReviewNoteButton(problemId: String) {
        val userProblem = _state.value.userProblems.find { it.problemId == problemId }
        val name = userProblem?.let {
            _state.value.associatedUserExamPapers[userProblem.userExamPaperId]?.examPaper?.title
        }
        if (userProblem != null && name != null) {
            // Cannot be null here, because a non-null name means this lookup already succeeded.
            val userExamPaper = _state.value.associatedUserExamPapers[userProblem.userExamPaperId]!!
            sendAnalyticsEvent(
                ReviewNoteEvent.TapTag(
                    userExamPaper.examPaper.title,
                    userProblem.problem.problemNumber
                )
            )
        }
    }

    /**
     * Rebuilds the strokes of the matching problem or passage with updateStrokes for the given
     * action. Any user problem sharing that problemId is updated. Other content types leave state
     * unchanged.
     */
    fun updateDrawing(action: HistoryTravelerAction, history: DrawingHistory) {
        _state.update { state ->
            when (val content = history.content) {
                is DrawingContent.Problem ->
                    state.copy(
                        userProblems =
                            state.userProblems.map { userProblem ->
                                if (userProblem.problemId == content.problemId) {
                                    val updatedStrokes = userProblem.drawing.strokes.updateStrokes(action, history)
                                    userProblem.copy(drawing = userProblem.drawing.copy(strokes = updatedStrokes))
                                } else {
                                    userProblem
                                }
                            }
                    )

                is DrawingContent.Passage ->
                    state.copy(
                        userPassages =
                            state.userPassages.map { userPassage ->
                                if (userPassage.passageId == content.passageId) {
                                    val updatedStrokes = userPassage.drawing.strokes.updateStrokes(action, history)
                                    userPassage.copy(drawing = userPassage.drawing.copy(strokes = updatedStrokes))
                                } else {
                                    userPassage
                                }
                            }
                    )

                else -> state
            }
        }
    }

    /**
     * Matches by UserProblem.id. The state entry is replaced by a copy of the problem passed in,
     * carrying the new tags and note ids, so its other fields, such as drawing, come from the
     * argument and not from state.
     */
    val changeUserReviewNoteInfo: (UserProblem, List<String>, List<ReviewNoteProblemTag>) -> Unit = { userProblem, userReviewNoteIds, problemTags ->
        _state.update { state ->
            state.copy(
                userProblems = state.userProblems.map {
                    if (userProblem.id == it.id) {
                        userProblem.copy(
                            reviewNoteTags = problemTags,
                            userReviewNoteIds = userReviewNoteIds,
                        )
                    } else {
                        it
                    }
                }
            )
        }
    }
}
