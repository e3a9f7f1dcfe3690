/*
 * Represents the viewer as loading, as an error, or as success holding the user textbook and file
 * Uri; the success state derives explanation availability from that textbook.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import android.net.Uri
import kr.bradelio.orzocsat.domain.model.UserTextbook

sealed interface PLSViewerUiState {

    /**
     * Only a Success whose textbook reports isMyPDF qualifies, so Loading and Error always return
     * false.
     */
    fun isPDFExtensionCandidate(): Boolean {
        return (this is Success) && (userLearningSheet.textbook.isMyPDF())
    }

    data object Loading : PLSViewerUiState

    data class Error(
        val error: Throwable
    ) : PLSViewerUiState

    data class Success(
        val userLearningSheet: UserTextbook,
        val fileUri: Uri
    ) : PLSViewerUiState {
        val explanationVideoURL: String?
            get() = userLearningSheet.textbook.explanationVideoURL

        /**
         * This checks only that the answer sheet URL is non-null and does not inspect its content.
         */
        val availablePDFExplanation: Boolean
            get() = userLearningSheet.textbook.answerSheetUrl != null

        val availableExplanationVideo: Boolean
            get() = explanationVideoURL != null
    }
}
