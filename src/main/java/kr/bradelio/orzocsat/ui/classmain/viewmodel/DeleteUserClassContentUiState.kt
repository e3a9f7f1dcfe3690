/*
 * Tracks deleting user class content through idle, loading and success; no state carries an error.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

sealed interface DeleteUserClassContentUiState {
    object Idle : DeleteUserClassContentUiState
    object Loading : DeleteUserClassContentUiState
    object Success : DeleteUserClassContentUiState
}
