/*
 * Lets a user choose a classroom, page through that classroom's content and add one item to their
 * own class, reporting progress as a state flow. The selected classroom drives the paged list:
 * each new selection replaces the pager with a fresh paging source built from the classroom id and
 * the page type taken from navigation arguments. Adding an item reads the same selection, sends
 * the item to the create use case for its kind, and moves the state from Loading to Success or
 * Error. dismissDialog returns that state to Idle.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.classmain.navigation.AddClassContentArgs
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassContent
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassContentPagingSource
import kr.bradelio.orzocsat.usecase.CreateUserClassExamPaperUseCase
import kr.bradelio.orzocsat.usecase.CreateUserClassMockExamUseCase
import kr.bradelio.orzocsat.usecase.CreateUserClassTextbookUseCase
import kr.bradelio.orzocsat.usecase.GetClassExamPaperUseCase
import kr.bradelio.orzocsat.usecase.GetClassMockExamUseCase
import kr.bradelio.orzocsat.usecase.GetClassTextbookUseCase

class AddClassContentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getClassTextbookUseCase: GetClassTextbookUseCase,
    private val getClassExamPaperUseCase: GetClassExamPaperUseCase,
    private val getClassMockExamUseCase: GetClassMockExamUseCase,
    private val createUserClassTextbookUseCase: CreateUserClassTextbookUseCase,
    private val createUserClassExamPaperUseCase: CreateUserClassExamPaperUseCase,
    private val createUserClassMockExamUseCase: CreateUserClassMockExamUseCase,
) : NewORZOViewModel() {

    /**
     * Read once at construction, so every pager built later uses this same page type.
     */
    private val pageType = AddClassContentArgs(savedStateHandle).classPageType

    private val _selectedClassroom = MutableStateFlow<Classroom?>(null)
    val selectedClassroom: StateFlow<Classroom?> get() = _selectedClassroom

    private val _createUserClassContentState = MutableStateFlow<CreateUserClassContentState>(
        CreateUserClassContentState.Idle
    )

    val createUserClassContentState: StateFlow<CreateUserClassContentState>
        get() = _createUserClassContentState

    /**
     * flatMapLatest stops collecting the previous pager when the selection changes, so pages from
     * an earlier classroom stop arriving. Both the page size and the first load are 100 items,
     * with no placeholders.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val showingContent: Flow<PagingData<ClassContent>> = selectedClassroom.flatMapLatest { classroom ->
        Pager(PagingConfig(pageSize = 100, enablePlaceholders = false, initialLoadSize = 100)) {
            // A null selection still builds a pager, passing a null classroom id to the paging
            // source.
            ClassContentPagingSource(
                getClassTextbookUseCase,
                getClassExamPaperUseCase,
                getClassMockExamUseCase,
                classroom?.organizationClassroomId,
                pageType
            )
        }.flow
    }

    fun selectClassroom(classroom: Classroom?) {
        _selectedClassroom.value = classroom
    }

    fun createUserClassContent(content: ClassContent) {
        // With no classroom selected, the call does nothing and the state stays as it was.
        selectedClassroom.value?.let { classroom ->
            viewModelScope.launch {
                // Set inside the coroutine before the use case runs, so observers see Loading
                // before Success or Error.
                _createUserClassContentState.value = CreateUserClassContentState.Loading

                val result = when (content) {
                    is ClassContent.Textbook -> createUserClassTextbookUseCase(
                        content.id,
                        classroom.organizationClassroomId
                    )
                    is ClassContent.ExamPaper -> createUserClassExamPaperUseCase(
                        content.id,
                        classroom.organizationClassroomId
                    )
                    is ClassContent.MockExam -> createUserClassMockExamUseCase(
                        content.id,
                        classroom.organizationClassroomId
                    )
                }

                // A failure is recorded through crashlytics before the Error state hands it to the
                // UI.
                result.fold(
                    onSuccess = {
                        _createUserClassContentState.value = CreateUserClassContentState.Success
                    },
                    onFailure = { error ->
                        crashlytics.recordException(error)
                        _createUserClassContentState.value = CreateUserClassContentState.Error(
                            error = error
                        )
                    }
                )
            }
        }
    }

    /**
     * This is the only way in this class to leave Success or Error.
     */
    fun dismissDialog() {
        _createUserClassContentState.value = CreateUserClassContentState.Idle
    }
}
