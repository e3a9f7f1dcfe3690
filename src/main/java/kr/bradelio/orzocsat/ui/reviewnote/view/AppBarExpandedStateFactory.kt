package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** 앱바 펼침 상태 생성 (초기값: 펼침) */
object AppBarExpandedStateFactory : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        // Each call makes a new state, so callers must remember it to keep it across
        // recompositions.
        return mutableStateOf(true)
    }
}
