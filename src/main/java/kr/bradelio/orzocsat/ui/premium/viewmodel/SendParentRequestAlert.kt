/*
 * Alert state for sending a parent request: idle, succeeded or failed.
 */
package kr.bradelio.orzocsat.ui.premium.viewmodel

sealed interface SendParentRequestAlert {
    data object Idle: SendParentRequestAlert
    data object Success: SendParentRequestAlert
    data object Failure: SendParentRequestAlert
}
