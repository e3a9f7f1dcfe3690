/*
 * Models the stages of creating user class content: idle, loading, success, or an error that
 * carries the thrown cause.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

sealed interface CreateUserClassContentState {
    data object Idle : CreateUserClassContentState
    data object Loading : CreateUserClassContentState
    data object Success : CreateUserClassContentState
    data class Error(val error: Throwable) : CreateUserClassContentState
}
