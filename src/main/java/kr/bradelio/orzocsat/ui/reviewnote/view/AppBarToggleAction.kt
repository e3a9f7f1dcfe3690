package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.runtime.MutableState

/** 상단 앱바 토글 핸들러 (reveal ↔ hidden 전환) */
class AppBarToggleAction(private val isAppBarExpanded: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        // Flips the current value, so two calls restore the starting state.
        isAppBarExpanded.value = !isAppBarExpanded.value
    }
}
