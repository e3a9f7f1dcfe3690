/*
 * Shows one class material together with the user's own copies of it, loads the problem questions
 * tied to those copies, and lets the user delete questions or create another copy. Each emission
 * of the material flow calls checkUserQuestions, which either starts a question collection job or
 * publishes an empty result into _userQuestions. onQuestionDelete also writes _userQuestions, so
 * the loading job and deletions share that one state. Creating a copy follows
 * showCreateUserClassMaterialDialog, then createUserClassMaterial, with
 * dismissCreateUserMaterialDialog returning to Idle.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.ui.classmain.navigation.ClassMaterialDetailArgs
import kr.bradelio.orzocsat.ui.classmain.view.materialDetail.ClassMaterialDetailEvent
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState
import kr.bradelio.orzocsat.usecase.CreateUserClassMaterialUseCase
import kr.bradelio.orzocsat.usecase.GetClassMaterialWithUserMaterialsUseCase
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionUseCase
import kr.bradelio.orzocsat.usecase.question.GetUserExamPapersProblemQuestionsUseCase
import kr.bradelio.orzocsat.util.extension.asResult

@HiltViewModel
class ClassMaterialDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getClassMaterialWithUserMaterialsUseCase: GetClassMaterialWithUserMaterialsUseCase,
    private val createUserClassMaterialUseCase: CreateUserClassMaterialUseCase,
    private val getUserExamPapersAllQuestionsUseCase: GetUserExamPapersProblemQuestionsUseCase,
    private val deleteProblemQuestionUseCase: DeleteProblemQuestionUseCase,
) : NewORZOViewModel() {
    /**
     * Decoder passed to the args parser; with ignoreUnknownKeys, JSON keys that have no matching
     * property are skipped instead of making decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Declared before userClassMaterialDetailUiState because that initializer reads
     * args.classMaterialId, and Kotlin runs property initializers in declaration order.
     */
    private val args = ClassMaterialDetailArgs(savedStateHandle, json)

    /**
     * Starts as Loading; it stays there for non-ALS materials that have user copies, because
     * checkUserQuestions publishes nothing for them.
     */
    private val _userQuestions: MutableStateFlow<UserQuestionState> =
        MutableStateFlow(value = UserQuestionState.Loading)

    /**
     * Each emission of the material flow re-runs checkUserQuestions. ALS questions are loaded
     * asynchronously, so the current question state is read from `userQuestions`.
     */
    val userClassMaterialDetailUiState: Flow<UserClassMaterialDetailUiState> =
        getClassMaterialWithUserMaterialsUseCase(
            classMaterialId = args.classMaterialId
        ).asResult().map { userClassMaterialResult ->
            userClassMaterialResult.fold(
                onSuccess = { pair ->
                    // The material stays Loading until its document exists.
                    val classMaterial = pair.first ?: return@map UserClassMaterialDetailUiState.Loading
                    val userClassMaterials = pair.second
                    checkUserQuestions(
                        userClassMaterials = userClassMaterials,
                        format = classMaterial.contents.classMaterialLearningSheetFormat
                    )
                    UserClassMaterialDetailUiState.Success(
                        material = classMaterial,
                        userMaterials = userClassMaterials
                    )
                },
                onFailure = {
                    crashlytics.recordException(it)
                    UserClassMaterialDetailUiState.Error(error = it)
                }
            )
        }

    /**
     * Moves from Idle to ConfirmDialog to Loading, then to Success or Error;
     * dismissCreateUserMaterialDialog resets it to Idle.
     */
    private val _createUserMaterialUiState: MutableStateFlow<CreateUserMaterialUiState> =
        MutableStateFlow(value = CreateUserMaterialUiState.Idle)

    /**
     * Returns the mutable flow typed as read-only, so outside callers can observe it but cannot
     * write to it.
     */
    val createUserMaterialUiState: StateFlow<CreateUserMaterialUiState>
        get() = _createUserMaterialUiState

    val userQuestions: StateFlow<UserQuestionState>
        get() = _userQuestions.asStateFlow()

    /**
     * Three outcomes: user copies plus ALS format starts loading questions; user copies with any
     * other format leave the state unchanged; no user copies publish Success with an empty list.
     */
    private fun checkUserQuestions(
        userClassMaterials: List<UserClassMaterial>,
        format: LearningSheetFormat
    ) {
        when {
            userClassMaterials.isNotEmpty() -> {
                when (format) {
                    // Uses only the first userLSIds entry of each user copy, so copies with [a, b]
                    // and [c] give the ids [a, c]; a copy with an empty userLSIds list makes
                    // first() throw.
                    LearningSheetFormat.ALS -> getUserExamPapersQuestions(
                        userExamPaperIds = userClassMaterials.map { it.userLSIds.first().id }
                    )

                    else -> Unit
                }
            }

            userClassMaterials.isEmpty() -> {
                onUserQuestionStateUpdate(
                    newValue = UserQuestionState.Success(
                        userProblemQuestion = listOf()
                    )
                )
            }
        }
    }

    /**
     * Holds the one live question collection, so a later material emission can stop the earlier
     * one.
     */
    private var userQuestionsJob: Job? = null

    private fun getUserExamPapersQuestions(
        userExamPaperIds: List<String>
    ) {
        // Without this cancel, a collection started for an older id list could keep emitting and
        // overwrite the questions of the newer list.
        userQuestionsJob?.cancel()
        userQuestionsJob = viewModelScope.launch {
            getUserExamPapersAllQuestionsUseCase(
                userLSIds = userExamPaperIds
            ).asResult().collectLatest {
                it.fold(
                    onSuccess = {
                        if (it.isNotEmpty()) {
                            // Soft-deleted questions are removed here; three questions with one
                            // isDeleted give Success with two.
                            onUserQuestionStateUpdate(
                                newValue = UserQuestionState.Success(
                                    userProblemQuestion = it.filter { questionState ->
                                        !questionState.isDeleted
                                    }
                                )
                            )
                        } else {
                            // An empty result is reported as Success with no questions, not as a
                            // failure.
                            onUserQuestionStateUpdate(
                                newValue = UserQuestionState.Success(
                                    userProblemQuestion = listOf()
                                )
                            )
                        }
                    },
                    onFailure = {
                        crashlytics.recordException(it)
                        onUserQuestionStateUpdate(
                            UserQuestionState.Failure(
                                exception = it
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Acts only when questions are loaded (Success); in any other state it returns without doing
     * anything. The list snapshot is taken before the state is set to Loading, so the failure path
     * can restore it.
     */
    fun onQuestionDelete(
        problemQuestion: ProblemQuestionState
    ) {
        val current = _userQuestions.value
        if (current !is UserQuestionState.Success) { return }
        onUserQuestionStateUpdate(
            newValue = UserQuestionState.Loading
        )
        val userProblemQuestion: List<ProblemQuestionState> =
            current.userProblemQuestion
        // remove drops the first element equal to problemQuestion; if no element is equal, the
        // list is unchanged.
        val nextUserProblemQuestion: MutableList<ProblemQuestionState> = current.userProblemQuestion.toMutableList().apply {
            remove(element = problemQuestion)
        }

        viewModelScope.launch {
            deleteProblemQuestionUseCase(
                questionId = problemQuestion.question.id
            ).onSuccess {
                // On success the list without the deleted question is published, and a success
                // snackbar is shown.
                onUserQuestionStateUpdate(
                    newValue = UserQuestionState.Success(
                        userProblemQuestion = nextUserProblemQuestion
                    )
                )
                onSnackBarStateChange(
                    newValue = SnackBarState.ShowingSuccessDelete
                )
                return@launch
            }.onFailure {
                crashlytics.recordException(it)
                // On failure the snapshot taken before deletion is restored unchanged, and a
                // failure snackbar is shown.
                onUserQuestionStateUpdate(
                    newValue = UserQuestionState.Success(
                        userProblemQuestion = userProblemQuestion
                    )
                )
                onSnackBarStateChange(
                    newValue = SnackBarState.ShowingFailureDelete
                )
            }
        }
    }

    /**
     * Compose-observable state, so a UI that reads it recomposes when the tab changes.
     */
    var pagerTab: PagerTap by mutableStateOf(value = PagerTap.LEARNING_INFO)

    fun onPagerTapChange(
        newValue: PagerTap
    ) {
        pagerTab = newValue
    }

    private fun onUserQuestionStateUpdate(
        newValue: UserQuestionState
    ) {
        // The update lambda ignores the previous value, so this simply replaces the state.
        _userQuestions.update { newValue }
    }

    /**
     * Only records the dialog contents; nothing is created until createUserClassMaterial is
     * called.
     */
    fun showCreateUserClassMaterialDialog(
        applyCountToAdd: Int,
        material: ClassMaterial
    ) {
        _createUserMaterialUiState.update {
            CreateUserMaterialUiState.ConfirmDialog(
                material = material,
                applyCountToAdd = applyCountToAdd
            )
        }
    }

    /**
     * Compose-observable snackbar state, set by the delete results and by the UI through
     * onSnackBarStateChange.
     */
    var snackBarState: SnackBarState by mutableStateOf(value = SnackBarState.Idle)

    fun onSnackBarStateChange(
        newValue: SnackBarState
    ) {
        snackBarState = newValue
    }

    fun createUserClassMaterial(material: ClassMaterial) {
        // Loading is set before the coroutine starts, so the UI leaves the dialog state right
        // away.
        _createUserMaterialUiState.update { CreateUserMaterialUiState.Loading }
        viewModelScope.launch {
            // The classroom id comes from the navigation args; on success only the first element
            // of the returned pair is kept as the new user material.
            createUserClassMaterialUseCase(
                materialId = material.materialId,
                organizationClassroomId = args.organizationClassroomId
            ).fold(
                onSuccess = {
                    _createUserMaterialUiState.update { _ ->
                        CreateUserMaterialUiState.Success(userMaterial = it.first)
                    }
                },
                onFailure = {
                    crashlytics.recordException(it)
                    _createUserMaterialUiState.update { _ ->
                        CreateUserMaterialUiState.Error(error = it)
                    }
                }
            )
        }
    }

    fun dismissCreateUserMaterialDialog() {
        // Clears any dialog, success or error state back to Idle.
        _createUserMaterialUiState.update { CreateUserMaterialUiState.Idle }
    }

    override fun onResumeCycle() {
        // Sends the screen appearance event each time the resume lifecycle callback runs.
        sendAnalyticsEvent(
            ClassMaterialDetailEvent.AppearDetail
        )
    }
}
