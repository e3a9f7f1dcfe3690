/*
 * Loads one problem question with its answers and keeps them as Compose state, along with loading
 * and error flags, for the detail screen. Bumping refreshCount re-runs the fetch through
 * problemQuestionDetailUiState, which writes question and answers as a side effect. Text answers,
 * drawing answers and acceptance all trigger that refetch. Likes update the state at once and roll
 * back if the request fails. Deletions patch the local state directly.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.ProblemQuestion
import kr.bradelio.orzocsat.domain.model.ProblemQuestionAnswer
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.ui.question.navigation.ProblemQuestionDetailArgs
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionAnswerState
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerParam
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerUseCase
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionAnswerRequestParam
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionAnswerUseCase
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionAnswerUseCase
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionUseCase
import kr.bradelio.orzocsat.usecase.question.GetClassProblemQuestionUseCase
import kr.bradelio.orzocsat.usecase.question.UpdateProblemQuestionAnswerLikeUseCase
import kr.bradelio.orzocsat.usecase.question.UpdateProblemQuestionLikeUseCase
import kr.bradelio.orzocsat.util.extension.asResult

/**
 * [ProblemQuestionDetailViewModel] 문제 질문과 답변 데이터를 View-State로 가공하여 관리.
 */
@HiltViewModel
class ProblemQuestionDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getClassProblemQuestionUseCase: GetClassProblemQuestionUseCase,
    private val updateProblemQuestionLikeUseCase: UpdateProblemQuestionLikeUseCase,
    private val updateProblemQuestionAnswerLikeUseCase: UpdateProblemQuestionAnswerLikeUseCase,
    private val createProblemQuestionAnswerUseCase: CreateProblemQuestionAnswerUseCase,
    private val deleteProblemQuestionUseCase: DeleteProblemQuestionUseCase,
    private val deleteProblemQuestionAnswerUseCase: DeleteProblemQuestionAnswerUseCase,
    private val acceptQuestionAnswerUseCase: AcceptQuestionAnswerUseCase,
) : NewORZOViewModel() {

    /**
     * Supplies questionId for every fetch of problemQuestionDetailUiState.
     */
    private val args = ProblemQuestionDetailArgs(savedStateHandle)

    /**
     * Stays null until the first successful load, and the like and create-text methods return
     * early while it is null.
     */
    @Stable
    var question by mutableStateOf<ProblemQuestionState?>(value = null)
        private set

    /**
     * Ordered by createdAt ascending, except that an accepted answer is moved to index 0.
     */
    @Stable
    var answers by mutableStateOf<List<ProblemQuestionAnswerState>>(value = emptyList())
        private set

    /**
     * Set before delete, accept and text-answer requests and cleared in both their success and
     * failure branches.
     */
    @Stable
    var isLoading by mutableStateOf(value = false)
        private set

    /**
     * A failure stays here until dismissErrorDialog sets it back to null.
     */
    @Stable
    var error: Throwable? by mutableStateOf(value = null)
        private set

    // 게시글의 대한 데이터를 가져오는 트리거.
    private val refreshCount = MutableStateFlow(value = 0)

    /**
     * Every new refreshCount value cancels the running fetch and starts a fresh one, so
     * incrementing it reloads the data. The flow does nothing until it is collected. On success it
     * sorts the answers and assigns question and answers before emitting Success. On failure it
     * records the exception and emits Error, leaving the previous state untouched.
     */
    val problemQuestionDetailUiState: Flow<ProblemQuestionDetailUiState> = refreshCount.flatMapLatest {
        getClassProblemQuestionUseCase(
            id = args.questionId,
        ).asResult().map { result ->
            result.onSuccess { (questionData, answerDataList) ->
                val sortedAnswerList = answerDataList.sortedBy { it.answer.createdAt }.toMutableList()

                // 채택 된 답변이 있을 경우 최상단으로 이동 처리.
                val acceptedAnswer = sortedAnswerList.find { it.answer.acceptInfo != null }

                // Example: answers created at t1, t2 and t3, with t2 accepted, end up as [t2, t1,
                // t3]. Only the first answer that has acceptInfo is moved.
                if (acceptedAnswer != null) {
                    sortedAnswerList.remove(element = acceptedAnswer)
                    sortedAnswerList.add(index = 0, element = acceptedAnswer)
                }

                question = questionData
                answers = sortedAnswerList
            }.fold(
                onSuccess = {
                    ProblemQuestionDetailUiState.Success
                },
                onFailure = { error ->
                    crashlytics.recordException(error)

                    ProblemQuestionDetailUiState.Error(error = error)
                },
            )
        }
    }

    /**
     * Goes IDLE to LOADING, then to SUCCESS or back to IDLE on failure. SUCCESS holds until
     * createDrawingAnswerComplete runs.
     */
    var createDrawingAnswerUiState by mutableStateOf(value = CreateDrawingAnswerUiState.IDLE)

    /**
     * The UI is updated before the request is sent. Example: likeCount 5 with isLiked true shows 6
     * right away. The request itself uses the questionId argument, not the id of the stored
     * question.
     */
    fun updateQuestionLike(questionId: Question.Id, isLiked: Boolean) {
        val prevQuestion = question?.question ?: return
        var likeCount = prevQuestion.likeCount

        when (prevQuestion) {
            is ProblemQuestion.ClassProblemQuestion -> {
                question = question?.copy(
                    question = prevQuestion.copy(
                        likeCount = if (isLiked) {
                            ++likeCount
                        } else {
                            --likeCount
                        },
                    ),
                    isLiked = isLiked,
                )

                // Runs on viewModelScope's default dispatcher, so the rollback below writes state
                // on that same dispatcher.
                viewModelScope.launch {
                    updateProblemQuestionLikeUseCase(
                        questionId = questionId,
                        isLiked = isLiked,
                    ).onFailure { throwable ->
                        crashlytics.recordException(throwable)

                        // The rollback copies the current question state, so changes made
                        // meanwhile to fields other than question and isLiked are kept. It
                        // restores the earlier question object and sets isLiked to the opposite of
                        // the requested value.
                        question = question?.copy(
                            question = prevQuestion,
                            isLiked = !isLiked,
                        )
                    }
                }
            }
            is ProblemQuestion.ORZOProblemQuestion -> {
                // 오르조 문제 질문은 처리하지 않음.
            }
        }
    }

    /**
     * The stored question is read only for its id, and nothing happens until it has loaded.
     * Example: likeCount 3 with isLiked false becomes 2.
     */
    fun updateAnswerLike(item: ProblemQuestionAnswerState, isLiked: Boolean) {
        var prevQuestion = question?.question ?: return

        val prevAnswer = item.answer
        val updatedLikeCount = prevAnswer.likeCount.let { if (isLiked) it + 1 else it - 1 }

        when (prevAnswer) {
            is ProblemQuestionAnswer.ClassProblemQuestionAnswer -> {
                val problemQuestionId = prevQuestion.id
                val updatedAnswerItem = item.copy(
                    answer = prevAnswer.copy(
                        likeCount = updatedLikeCount,
                    ),
                    isLiked = isLiked,
                )

                // 같은 답변 ID를 가진 항목을 갱신된 상태로 교체.
                answers = answers.map { answerState ->
                    var state = answerState

                    // Entries are matched by answer id, not by object identity, so the replacement
                    // still works after answers has been rebuilt.
                    if (answerState.answer.id == prevAnswer.id) {
                        state = updatedAnswerItem
                    }

                    state
                }

                // The list is already updated; on failure the request is recorded and the earlier
                // answer state is restored.
                viewModelScope.launch {
                    updateProblemQuestionAnswerLikeUseCase(
                        questionId = problemQuestionId,
                        answerId = prevAnswer.id,
                        isLiked = isLiked,
                    ).onFailure { throwable ->
                        crashlytics.recordException(throwable)

                        // Puts back the original item passed in, which undoes both likeCount and
                        // isLiked.
                        answers = answers.map { answerState ->
                            if (answerState.answer.id == prevAnswer.id) item else answerState
                        }
                    }
                }
            }
            is ProblemQuestionAnswer.ORZOProblemQuestionAnswer -> {
                // 오르조 문제 질문 답변은 처리하지 않음.
            }
        }
    }

    /**
     * Builds a text request from the loaded question's ids and its passage ids. On success it
     * reloads everything, so the new answer appears in the sorted order.
     */
    fun createTextAnswer(message: String) {
        val question = question?.question ?: return
        val param = CreateProblemQuestionAnswerRequestParam.Text(
            questionId = question.id,
            userProblemId = question.userProblemId,
            userPassageIds = question.getUserPassageIds(),
            message = message,
        )

        isLoading = true

        // Runs on Dispatchers.IO, so the state writes in both callbacks happen on an IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            createProblemQuestionAnswerUseCase(
                param = param,
            ).onSuccess {
                isLoading = false
                // This causes problemQuestionDetailUiState to fetch again, but only while that
                // flow is being collected.
                refreshCount.update { it + 1 }
            }.onFailure { throwable ->
                crashlytics.recordException(throwable)

                isLoading = false

                error = throwable
            }
        }
    }

    /**
     * A failed paramResult, meaning the request could not be built, is recorded and surfaced
     * through error without changing createDrawingAnswerUiState.
     */
    fun createDrawingAnswer(paramResult: Result<CreateProblemQuestionAnswerRequestParam.Drawing>) {
        paramResult.onSuccess { request ->
            createDrawingAnswerUiState = CreateDrawingAnswerUiState.LOADING

            viewModelScope.launch(Dispatchers.IO) {
                createProblemQuestionAnswerUseCase(
                    param = request,
                ).onSuccess {
                    // The refetch below runs after the state changes to SUCCESS.
                    createDrawingAnswerUiState = CreateDrawingAnswerUiState.SUCCESS

                    refreshCount.update { it + 1 }
                }.onFailure { throwable ->
                    crashlytics.recordException(throwable)

                    isLoading = false

                    // Returning to IDLE instead of a failure state lets the screen start another
                    // attempt.
                    createDrawingAnswerUiState = CreateDrawingAnswerUiState.IDLE

                    error = throwable
                }
            }
        }.onFailure { throwable ->
            crashlytics.recordException(throwable)

            error = throwable
        }
    }

    /**
     * Called once the UI has handled SUCCESS, so the next drawing starts from IDLE.
     */
    fun createDrawingAnswerComplete() {
        createDrawingAnswerUiState = CreateDrawingAnswerUiState.IDLE
    }

    fun dismissErrorDialog() {
        error = null
    }

    /**
     * On success the question is kept but marked isDeleted, and no refetch happens. The copy is
     * made from the item passed in, not from the current question state.
     */
    fun deleteQuestion(item: ProblemQuestionState) {
        isLoading = true

        viewModelScope.launch(Dispatchers.IO) {
            deleteProblemQuestionUseCase(
                questionId = item.question.id,
            ).onSuccess {
                isLoading = false

                question = item.copy(isDeleted = true)
            }.onFailure { throwable ->
                crashlytics.recordException(throwable)

                isLoading = false

                error = throwable
            }
        }
    }

    /**
     * On success the answer is removed from the local list by id instead of reloading. Answers
     * with other ids keep their order.
     */
    fun deleteAnswer(item: ProblemQuestionAnswerState) {
        isLoading = true

        viewModelScope.launch(Dispatchers.IO) {
            deleteProblemQuestionAnswerUseCase(
                questionId = item.answer.questionId,
                answerId = item.answer.id,
            ).onSuccess {
                isLoading = false

                answers = answers.filterNot { itemWithFilter ->
                    itemWithFilter.answer.id == item.answer.id
                }
            }.onFailure { throwable ->
                crashlytics.recordException(throwable)

                isLoading = false

                error = throwable
            }
        }
    }

    /**
     * Reloads on success, so the sorting in problemQuestionDetailUiState moves the newly accepted
     * answer to the top.
     */
    fun acceptAnswer(param: AcceptQuestionAnswerParam) {
        isLoading = true

        viewModelScope.launch(Dispatchers.IO) {
            acceptQuestionAnswerUseCase(
                param = param,
            ).onSuccess {
                isLoading = false

                // 데이터를 다시 받아오기 위해 사용.
                refreshCount.update { it + 1 }
            }.onFailure { throwable ->
                crashlytics.recordException(throwable)

                isLoading = false

                error = throwable
            }
        }
    }
}
