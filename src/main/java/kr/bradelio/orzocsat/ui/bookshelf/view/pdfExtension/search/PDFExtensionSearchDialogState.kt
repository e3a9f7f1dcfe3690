/*
 * Holds the dialog's local state (the typed text and at most one selected result) and passes
 * search, upload and link requests to the view model. Each keystroke clears the selection,
 * prepares the view model for a new search and restarts a 500 ms delay before searching, so only
 * the last input in a burst is queried. Paging items, the loading flag and the UI state are read
 * from the view model on every access rather than copied. The alert lambdas send their confirm
 * actions to the view model or to the launcher the caller supplies.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFExtension
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionSearchDialogUIState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionSearchDialogViewModel
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlertData
import kr.bradelio.orzocsat.util.manager.GlobalAlertManager

class PDFExtensionSearchDialogState(
    val viewModel: PDFExtensionSearchDialogViewModel,
    val linkDialogWebPage: () -> Unit,
    val explanationFileExplorerLauncher: () -> Unit,
    val onBack: () -> Unit,
) {
    /**
     * The pending delayed search, replaced on each call to updateText.
     */
    private var userInputJob: Job? = null
    /**
     * Searches launch on Dispatchers.Default in this scope of the state object, not in a
     * composition scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    var currentText: String by mutableStateOf("")

    var currentSelectedItem: PDFExtension? by mutableStateOf(null)

    fun isChecked(id: String): Boolean {
        return currentSelectedItem?.id == id
    }

    /**
     * Acts as a toggle: tapping the selected id again clears it, and any other item replaces it.
     */
    fun selectItem(item: PDFExtension) {
        currentSelectedItem =
            if (currentSelectedItem?.id == item.id) {
                null
            } else {
                item
            }
    }

    val searchItems: LazyPagingItems<PDFExtension>?
        get() = viewModel.lastSearchDataCache

    /**
     * This is 0 before any search has produced paging items.
     */
    val itemCount: Int
        get() = searchItems?.itemCount ?: 0

    val uiState: PDFExtensionSearchDialogUIState
        get() = viewModel.uiState

    val isLoading: Boolean
        get() = viewModel.isLoading

    // True only when a search result exists and it has no items
    val isEmpty: Boolean
        get() = searchItems != null && itemCount == 0

    /**
     * The selection is cleared first, because results from the previous keyword no longer apply.
     */
    fun updateText(inputString: String) {
        viewModel.readyNewSearchPhase()
        currentSelectedItem = null
        currentText = inputString

        // Cancelling the earlier job means typing "a" then "ab" within 500 ms sends only "ab".
        if (userInputJob?.isActive == true) {
            userInputJob?.cancel()
            userInputJob = null
        }
        userInputJob = coroutineScope.launch {
            delay(500)
            // currentText is read after the delay, so the search always uses the latest text.
            viewModel.searchPDFExtensionKeyword(currentText)
        }
    }

    // Handlers of View
    fun uploadMyPDFFileManually() {
        viewModel.uploadMyPDFFileManually()
    }

    /**
     * This does nothing when no item is selected; otherwise onBack runs only through the view
     * model's completion callback.
     */
    val tryConnectionItem: () -> Unit = {
        currentSelectedItem?.let { item ->
            viewModel.requestLinkPDFExtension(item.id) {
                onBack()
            }
        }
    }

    /**
     * Confirm starts the same manual upload as uploadMyPDFFileManually, and dismissing does
     * nothing.
     */
    val showNotFoundSearchResultDialog: () -> Unit = {
        GlobalAlertManager.showAlert(
            ORZOAlertData(
                titleRes = R.string.pdf_plus_search_manually_title,
                messageRes = R.string.pdf_plus_search_manually_content,
                confirmTextRes = R.string.pdf_plus_search_manually_auto_matching,
                action = viewModel::uploadMyPDFFileManually,
                dismissAction = {},
            ),
        )
    }

    /**
     * Confirm runs the file-explorer launcher supplied by the caller.
     */
    val explanationRegistration: () -> Unit = {
        GlobalAlertManager.showAlert(
            ORZOAlertData(
                titleRes = R.string.pdf_plus_need_to_explanation_title,
                messageRes = R.string.pdf_plus_need_to_explanation_body,
                confirmTextRes = R.string.pdf_plus_need_to_explanation_ok,
                action = explanationFileExplorerLauncher,
                dismissAction = {},
            ),
        )
    }
}

@Composable
fun rememberPDFExtensionSearchDialogState(
    viewModel: PDFExtensionSearchDialogViewModel,
    linkDialogWebPage: () -> Unit,
    explanationFileExplorerLauncher: () -> Unit,
    onBack: () -> Unit,
): PDFExtensionSearchDialogState {
    // Keyed only on viewModel, so lambdas passed in later recompositions are ignored until the
    // view model changes.
    return remember(viewModel) {
        PDFExtensionSearchDialogState(
            viewModel = viewModel,
            linkDialogWebPage = linkDialogWebPage,
            explanationFileExplorerLauncher = explanationFileExplorerLauncher,
            onBack = onBack,
        )
    }
}
