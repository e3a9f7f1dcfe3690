/*
 * Runs a two-phase dialog that adjusts the stored page offset of a user's PDF extension, first for
 * the textbook file and then for the explanation file. Init loads the extension and the
 * first-problem page numbers, then picks the file for the current phase. updateOffsetPage saves
 * the current delta minus the user's manual moves. A successful save calls checkNextPhase, which
 * switches to the explanation phase or ends the dialog through onBack.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension
import kr.bradelio.orzocsat.domain.model.pdfExtension.getExplanationPageDelta
import kr.bradelio.orzocsat.domain.model.pdfExtension.getPDFPageDelta
import kr.bradelio.orzocsat.domain.repository.FileControlRepository
import kr.bradelio.orzocsat.domain.repository.FileControlResponse
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository
import kr.bradelio.orzocsat.ui.bookshelf.navigation.PDFExtensionOffsetArgs

@HiltViewModel
class PDFExtensionOffsetModifyDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userPDFExtensionRepository: UserPDFExtensionRepository,
    private val fileControlRepository: FileControlRepository
) : NewORZOViewModel() {
    /**
     * Set by the caller and invoked to end the dialog; while it is null, finishing does nothing.
     */
    var onBack: (() -> Unit)? = null
    private val args = PDFExtensionOffsetArgs(savedStateHandle)
    private val userTextbookId: String = args.userTextbookId
    private val pdfExtensionId: String = args.pdfExtensionId
    private val userPDFExtensionId: String = args.userPDFExtensionId

    var firstProblemPageNumbers by mutableStateOf<Pair<Int?, Int?>>(Pair(0, 0))
        private set
    /**
     * False means the textbook phase and true the explanation phase; only checkNextPhase changes
     * it, from false to true, and Compose does not observe it.
     */
    var explanationDeltaModePhase = false
        private set
    var targetFile by mutableStateOf<File?>(null)
    var userPDFExtension by mutableStateOf<UserPDFExtension?>(null)

    var pageSettingDetailMode by mutableStateOf(false)
        private set
    /**
     * Net page steps from movePage since the last file was taken; takeCurrentPDFFile resets it to
     * zero.
     */
    var userInstanceOffsetMove by mutableStateOf(0)
        private set
    var startPageIndex = 0

    /**
     * Resets the per-phase adjustments before picking the phase's file; if the repository does not
     * report existing files, targetFile keeps its previous value.
     */
    private fun takeCurrentPDFFile() {
        pageSettingDetailMode = false
        userInstanceOffsetMove = 0
        startPageIndex = getCurrentDelta()

        val myPDFFiles = fileControlRepository.getMyPDFFiles(userTextbookId)
        if (myPDFFiles is FileControlResponse.SuccessMyPDFFilesExist) {
            targetFile = if (explanationDeltaModePhase) myPDFFiles.explanation else myPDFFiles.textbook
        }
    }

    /**
     * After the explanation phase it ends the dialog; after the textbook phase it switches phase
     * and also ends the dialog if targetFile is still null.
     */
    fun checkNextPhase() {
        if (explanationDeltaModePhase) {
            onBack?.invoke()
        } else {
            explanationDeltaModePhase = true
            takeCurrentPDFFile()
            if (targetFile == null) {
                onBack?.invoke()
            }
        }
    }

    /**
     * Example: a stored delta of 3 and two movePage(1) calls saves 3 - 2 = 1 for the current
     * phase.
     */
    fun updateOffsetPage() {
        viewModelScope.launch {
            userPDFExtensionRepository.updateUserPDFExtensionOffset(
                userPDFExtensionId,
                getCurrentDelta() - userInstanceOffsetMove,
                explanationDeltaModePhase
            ).collectLatest { result ->
                // Only a successful save advances the phase, so a successful save in the textbook
                // phase moves on to the explanation phase.
                result.onSuccess {
                    checkNextPhase()
                }.onFailure {
                    crashlytics.recordException(it)
                }
            }
        }
    }

    private fun getCurrentDelta(): Int {
        return if (explanationDeltaModePhase) {
            userPDFExtension.getExplanationPageDelta()
        } else {
            userPDFExtension.getPDFPageDelta()
        }
    }

    fun changeDetailMode() {
        pageSettingDetailMode = true
    }

    /**
     * Direction is a signed step count, so movePage(-1) followed by movePage(1) nets zero.
     */
    fun movePage(direction: Int) {
        userInstanceOffsetMove += direction
    }

    init {
        viewModelScope.launch {
            launch {
                // A failed load records the error and ends this coroutine, so page numbers and the
                // file are never fetched.
                userPDFExtensionRepository.getUserPDFExtension(userPDFExtensionId).onFailure {
                    crashlytics.recordException(it)
                    return@launch
                }.onSuccess {
                    userPDFExtension = it
                }

                // The file is taken only after this succeeds, so startPageIndex is read from the
                // already loaded extension.
                userPDFExtensionRepository.getFirstProblemPageNumber(pdfExtensionId).onSuccess {
                    firstProblemPageNumbers = it
                    takeCurrentPDFFile()
                }.onFailure {
                    crashlytics.recordException(it)
                    return@launch
                }
            }
        }
    }
}
