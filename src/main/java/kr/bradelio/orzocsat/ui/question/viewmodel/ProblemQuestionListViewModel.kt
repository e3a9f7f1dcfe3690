/*
 * Serves a paged list of the questions on one problem and lays local like and delete edits over
 * those pages. Pages come from a Pager that is rebuilt each time a created-question counter
 * changes, and each new pager clears the map of local edits when it starts. That map, keyed by
 * question id, replaces matching paged items and hides items marked deleted. The like and delete
 * calls run in the background and undo their edit if they fail. Loading and error are Compose
 * state for the UI, and dismissErrorDialog clears the error.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.ProblemQuestion
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.ui.question.navigation.ProblemQuestionListArgs
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionListType
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionPagingSource
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionRequestParam
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionUseCase
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionUseCase
import kr.bradelio.orzocsat.usecase.question.GetClassQuestionsUseCase
import kr.bradelio.orzocsat.usecase.question.UpdateProblemQuestionLikeUseCase

class ProblemQuestionListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getClassQuestionsUseCase: GetClassQuestionsUseCase,
    private val updateProblemQuestionLikeUseCase: UpdateProblemQuestionLikeUseCase,
    private val createProblemQuestionUseCase: CreateProblemQuestionUseCase,
    private val deleteProblemQuestionUseCase: DeleteProblemQuestionUseCase
) : NewORZOViewModel() {

    internal val args = ProblemQuestionListArgs(savedStateHandle)

    /**
     * Raised by one after each successful create. flatMapLatest turns each new value into a fresh
     * Pager, so the list reloads and the old pager's flow is cancelled.
     */
    private val createdQuestionCount = MutableStateFlow(0)
    /**
     * The onStart lambda only runs once the flow is collected, after construction, so
     * updatedQuestions is already set up even though it is declared below.
     */
    private val problemQuestions: Flow<PagingData<ProblemQuestionState>> = createdQuestionCount.flatMapLatest {
        Pager(
            PagingConfig(
                pageSize = 100,
                enablePlaceholders = false,
                initialLoadSize = 100,
            )
        ) {
            // Paging calls this factory for each new source, and it always passes the organization
            // and problem ids from the navigation args.
            ProblemQuestionPagingSource(
                getClassQuestionsUseCase,
                ProblemQuestionListType.Problem(
                    organizationId = args.organizationId,
                    problemId = args.problemId
                )
            )
        }.flow.onStart {
            // 새 페이징 데이터를 받기 시작하면 기존 업데이트 내역을 초기화함.
            updatedQuestions.update { emptyMap() }
        }
    }.cachedIn(viewModelScope)

    internal val updatedQuestions =
        MutableStateFlow<Map<Question.Id, ProblemQuestionState>>(emptyMap())

    /**
     * For example, a page holding A and B with the map {B: liked copy} shows A and the liked B. An
     * empty map passes the data through without map or filter.
     */
    val showingQuestions =
        problemQuestions.combine(updatedQuestions) { data, updatedItems ->
            if (updatedItems.isNotEmpty()) {
                data.map { item ->
                    updatedItems[item.question.id] ?: item
                }.filter { !it.isDeleted }
            } else data
        }

    private var isLoadingState by mutableStateOf(false)
    val isLoading get() = isLoadingState
    private fun setLoading(isLoading: Boolean) {
        isLoadingState = isLoading
    }

    private var errorState: Throwable? by mutableStateOf(null)
    val error get() = errorState
    private fun setError(error: Throwable?) {
        errorState = error
    }

    fun updateQuestionLike(
        item: ProblemQuestionState,
        isLiked: Boolean
    ) {
        // Only class questions can be liked here. ORZO questions return before any state changes,
        // e.g. likeCount 5 becomes 6 when liked and 4 when unliked.
        val updatedData = when (val data = item.question) {
            is ProblemQuestion.ClassProblemQuestion -> {
                val newLikeCount = data.likeCount + if (isLiked) 1 else -1
                item.copy(
                    question = data.copy(likeCount = newLikeCount),
                    isLiked = isLiked
                )
            }

            is ProblemQuestion.ORZOProblemQuestion -> return
        }
        updatedQuestions.update { prevMap ->
            val prevList = prevMap.toMutableMap()
            prevList[updatedData.question.id] = updatedData
            prevList
        }
        // If the call fails, the item passed in, as it was before this call, is put back in the
        // map. That undoes the shown count and flag.
        viewModelScope.launch {
            updateProblemQuestionLikeUseCase(item.question.id, isLiked).onFailure { e ->
                crashlytics.recordException(e)
                updatedQuestions.update { it + (item.question.id to item) }
            }
        }
    }

    /**
     * The message argument replaces the message in param. Success bumps the counter, which reloads
     * the list. Failure stores the error for the dialog.
     */
    fun createProblemQuestion(message: String, param: CreateProblemQuestionRequestParam.Class) {
        setLoading(true)
        viewModelScope.launch {
            val result = createProblemQuestionUseCase(param.copy(message = message))
            result.fold(
                onSuccess = {
                    setLoading(false)
                    createdQuestionCount.update { count ->
                        count + 1
                    }
                },
                onFailure = { e ->
                    crashlytics.recordException(e)
                    setLoading(false)
                    setError(e)
                }
            )
        }
    }

    fun dismissErrorDialog() {
        setError(null)
    }

    fun deleteQuestion(item: ProblemQuestionState) {
        // The earlier edit is kept, such as a prior like. A failed delete then restores it instead
        // of falling back to the paged item. With no earlier edit, the key is removed.
        val previousEntry = updatedQuestions.value[item.question.id]
        updatedQuestions.update { currentMap ->
            val prevList = currentMap.toMutableMap()
            prevList[item.question.id] = item.copy(isDeleted = true)
            prevList
        }
        // The delete runs on the IO dispatcher. The map update inside it uses update, so it is
        // done atomically.
        viewModelScope.launch(Dispatchers.IO) {
            deleteProblemQuestionUseCase(item.question.id).onFailure { e ->
                crashlytics.recordException(e)
                updatedQuestions.update { map ->
                    if (previousEntry != null) map + (item.question.id to previousEntry) else map - item.question.id
                }
                setError(e)
            }
        }
    }
}
