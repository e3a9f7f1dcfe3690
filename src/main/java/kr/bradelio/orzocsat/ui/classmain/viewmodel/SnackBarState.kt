/*
 * Snack bar states: idle, or reporting a delete that succeeded or failed.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

sealed interface SnackBarState {
    data object Idle: SnackBarState

    data object ShowingSuccessDelete: SnackBarState

    data object ShowingFailureDelete: SnackBarState
}
