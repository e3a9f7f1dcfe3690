package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A factory that creates a new instance of [MutableState] with a default value of `false`.
 */
internal val ColorPickerExpandableFactory: () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
