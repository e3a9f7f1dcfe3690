/*
 * Drives the purchase-restore flow as a StateFlow: restorePurchase moves it through Loading to
 * CompletedRestorePurchase or Error, and initRestorePurchaseState puts it back to Idle once the
 * outcome has been handled.
 */
package kr.bradelio.orzocsat.ui.settings.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.usecase.RestorePurchasesUseCase

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val restorePurchasesUseCase: RestorePurchasesUseCase
) : NewORZOViewModel() {
    /**
     * Only this class writes the state; observers get the read-only view, starting at Idle.
     */
    private val _restorePurchaseState = MutableStateFlow<RestorePurchaseState>(RestorePurchaseState.Idle)
    val restorePurchaseState: StateFlow<RestorePurchaseState> = _restorePurchaseState

    fun restorePurchase() {
        viewModelScope.launch {
            _restorePurchaseState.value = RestorePurchaseState.Loading
            // The use case returns a Result; a failure goes to crashlytics before Error is
            // published.
            restorePurchasesUseCase().onSuccess {
                _restorePurchaseState.value = RestorePurchaseState.CompletedRestorePurchase
            }.onFailure { error ->
                crashlytics.recordException(error)
                _restorePurchaseState.value = RestorePurchaseState.Error(error)
            }
        }
    }

    fun initRestorePurchaseState() {
        _restorePurchaseState.value = RestorePurchaseState.Idle
    }
}
