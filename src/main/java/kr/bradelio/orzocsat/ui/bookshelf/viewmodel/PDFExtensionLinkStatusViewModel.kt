/*
 * Drives a screen showing the status of a PDF extension link request for one user textbook. On
 * creation it loads the textbook, formats its request time and moves the state from IDLE to
 * NEWLINK or PROGRESS, chosen by a navigation argument. Cancelling calls the repository and, on
 * success, runs the onBack callback the screen assigns.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository
import kr.bradelio.orzocsat.ui.bookshelf.navigation.PDFExtensionLinkStatusArgs
import kr.bradelio.orzocsat.util.extension.toDateString

@HiltViewModel
class PDFExtensionLinkStatusViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userTextbookRepository: UserTextbookRepository,
    private val userPDFExtensionRepository: UserPDFExtensionRepository,
) : NewORZOViewModel() {
    /**
     * Every variant carries the request time text, so the screen can read it without checking the
     * type.
     */
    sealed interface UiType {
        val requestTimeText: String

        data class IDLE(override val requestTimeText: String = "") : UiType
        data class NEWLINK(override val requestTimeText: String) : UiType
        data class PROGRESS(override val requestTimeText: String) : UiType
    }

    /**
     * If still null when a cancel succeeds, the ?.invoke call does nothing.
     */
    var onBack: (() -> Unit)? = null

    private var args = PDFExtensionLinkStatusArgs(savedStateHandle)
    private val userPLSId = args.userTextbookId
    private val newLinkRequest = args.newLinkRequest
    /**
     * Backed by Compose mutable state, so composables reading getUiState recompose when setUiState
     * replaces the value.
     */
    private val uiStateHolder = mutableStateOf<UiType>(UiType.IDLE())

    init {
        viewModelScope.launch {
            val userTextbook = userTextbookRepository.suspendGetUserTextbook(userPLSId)
            // A null request time gives an empty string, the same text IDLE holds by default.
            val requestTimeText = userTextbook.pdfExtensionRequestedAt?.let {
                it.toDateString("yyyy.MM.dd a hh:mm")
            } ?: ""

            // Until this coroutine finishes, getUiState returns IDLE.
            setUiState(
                if (newLinkRequest) UiType.NEWLINK(requestTimeText) else UiType.PROGRESS(
                    requestTimeText
                )
            )
        }
    }

    private fun setUiState(type: UiType) {
        uiStateHolder.value = type
    }

    fun getUiState(): UiType {
        return uiStateHolder.value
    }

    fun cancelRequestLink() {
        viewModelScope.launch {
            userPDFExtensionRepository.cancelPDFExtensionLinkRequest(userPLSId)
                .onSuccess { onBack?.invoke() }
        }
    }
}
