/*
 * Tracks a drawing-answer submission from idle through loading to success.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel

enum class CreateDrawingAnswerUiState {
    IDLE,
    LOADING,
    SUCCESS,
}
