/*
 * Holds the top bar's delete-mode flag and selected-item count, and turns each bar gesture into
 * one call of the shared action callback with a command and a flag.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MyPDFListTopBarState(
    val deleteMode: MutableState<Boolean>,
    private val action: (MyPDFListTopBarCommand, Boolean) -> Unit,
    val addPDFAction: () -> Unit
) {
    /**
     * Starts at zero, and nothing in this class changes it, so callers must keep it current.
     */
    var deleteItemCount: MutableState<Int> = mutableStateOf(0)

    val showDeleteMode: (Boolean) -> Unit = { shouldShow: Boolean ->
        action(MyPDFListTopBarCommand.DELETE_ACTIVATE, shouldShow)
    }

    val showFilter: () -> Unit = {
        action(MyPDFListTopBarCommand.SHOW_SECTION_FILTER_LIST, true)
    }

    val deleteMultiFiles: () -> Unit = {
        action(MyPDFListTopBarCommand.DELETE_FILES, true)
    }
}
