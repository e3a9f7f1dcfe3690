/*
 * Holds the possible states of the class main grid: loading, a failure with its cause, or one list
 * of the user's class textbooks, exam papers or mock exams.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import kr.bradelio.orzocsat.domain.model.UserClassExamPaper
import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.domain.model.UserClassTextbook

sealed interface ClassMainGridUiState {

    object Loading : ClassMainGridUiState

    /**
     * Keeps the cause so the screen can show it.
     */
    data class Error(val error: Throwable) : ClassMainGridUiState

    data class TextbookGrid(val userClassTextbooks: List<UserClassTextbook>) : ClassMainGridUiState

    data class PreviousExamGrid(val userClassExamPapers: List<UserClassExamPaper>) :
        ClassMainGridUiState

    data class MockExamGrid(val userClassMockExams: List<UserClassMockExam>) : ClassMainGridUiState
}
