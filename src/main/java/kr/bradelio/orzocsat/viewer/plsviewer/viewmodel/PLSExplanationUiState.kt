package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import android.net.Uri

sealed interface PLSExplanationUiState {
    data object Loading : PLSExplanationUiState

    data class Error(
        val throwable: Throwable
    ) : PLSExplanationUiState

    /**
     * [uri] is the local file of the explanation PDF.
     */
    data class Success(
        val uri: Uri
    ) : PLSExplanationUiState
}
