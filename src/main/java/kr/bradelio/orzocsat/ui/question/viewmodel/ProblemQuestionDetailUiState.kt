package kr.bradelio.orzocsat.ui.question.viewmodel

/**
 * Success carries no data: the view model keeps the question and answers in its own properties.
 */
sealed interface ProblemQuestionDetailUiState {
    data object Loading : ProblemQuestionDetailUiState
    data object Success : ProblemQuestionDetailUiState
    data class Error(val error: Throwable) : ProblemQuestionDetailUiState
}
