/*
 * Four states of a purchase-restore attempt, where only Error carries data: the failure's
 * Throwable.
 */
package kr.bradelio.orzocsat.ui.settings.viewmodel

sealed interface RestorePurchaseState {
    data object Idle : RestorePurchaseState
    data object Loading : RestorePurchaseState
    data object CompletedRestorePurchase : RestorePurchaseState
    data class Error(val error: Throwable) : RestorePurchaseState
}
