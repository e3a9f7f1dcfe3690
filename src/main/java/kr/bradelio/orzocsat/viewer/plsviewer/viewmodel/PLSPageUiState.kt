/*
 * Represents the page as loading, as an error holding its Throwable, or as success carrying the
 * textbook problems, the PDF-extension flag and the current extension page.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kr.bradelio.orzocsat.domain.model.TextbookProblem

sealed interface PLSPageUiState {
    data object Loading : PLSPageUiState

    data class Error(
        val error: Throwable
    ) : PLSPageUiState

    data class Success(
        val textbookProblems: List<TextbookProblem>,
        val pdfExtensionMode: Boolean,
        val currentPDFExtensionPage: Int
    ) : PLSPageUiState
}
