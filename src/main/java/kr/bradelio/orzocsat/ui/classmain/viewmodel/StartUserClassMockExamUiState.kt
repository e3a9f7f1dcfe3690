/*
 * States for starting a user class mock exam: idle, an alert carrying the exam to start, loading,
 * then success with the exam paper id, the time limit in seconds, the start time and the log
 * content info.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import java.util.Date

import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.util.manager.adapters.LogContentInfo

sealed interface StartUserClassMockExamUiState {
    object Idle: StartUserClassMockExamUiState

    data class Alert(
        val userClassMockExamToStart: UserClassMockExam
    ): StartUserClassMockExamUiState

    object Loading: StartUserClassMockExamUiState

    data class Success(
        val userExamPaperId: String,
        val limitSeconds: Int,
        val startedAt: Date,
        val contentInfo: LogContentInfo
    ): StartUserClassMockExamUiState
}
