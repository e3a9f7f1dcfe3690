package kr.bradelio.orzocsat.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SimpleInputTextDialogState(
    initText: String,
    placeHolderRes: Int
) {

    // cached for dialog string
    var currentStringCached: MutableState<String> = mutableStateOf("")

    // cancel callback
    var dismissCallback = {}

    // dialog callback with applied values
    var confirmCallback: (String) -> Unit = { _ -> }

    // place-holder text string res ( or hint text ).
    var placeHolderRes = placeHolderRes

    init {
        // Seeds the observable text with initText, replacing the empty value set at declaration.
        currentStringCached.value = initText
    }
}
