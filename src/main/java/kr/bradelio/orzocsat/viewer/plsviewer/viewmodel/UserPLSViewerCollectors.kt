package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.model.hasPDFExtension
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension
import kr.bradelio.orzocsat.usecase.GetPLSPageContentUseCase
import kr.bradelio.orzocsat.usecase.userPLS.GetPDFExtensionPageContentUseCase
import kr.bradelio.orzocsat.util.extension.asResult
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode

/**
 * Each opened sheet becomes the viewer's sheet; the timer and the pages resume where it was left.
 * Material modes then follow the sheet and its PDF+ link in real time.
 */
internal fun userLearningSheetCollector(
    viewModel: UserPLSViewerViewModel,
): suspend (UserTextbook) -> Unit = { userTextbook ->
    viewModel.userLearningSheet.update { userTextbook }
    viewModel.initTimer(userTextbook)
    viewModel.initPageIndex(userTextbook.lastShownPageIndex, userTextbook.lastShownExplanationPageIndex)
    if (viewModel.args.viewerMode is PLSViewerMode.Material) {
        viewModel.userTextbookDataChangedListener.connect(userTextbookId = userTextbook.id)
    }
}

/**
 * Ends the loading of a PDF+ disconnection; on success the viewer drops the link at once.
 */
internal fun removePDFPlusCollector(
    viewModel: UserPLSViewerViewModel,
): suspend (Result<Unit>) -> Unit = { result ->
    viewModel.isLoading = false
    result
        .onSuccess { viewModel.currentUserPDFExtension.update { null } }
        .onFailure { viewModel.crashlytics.recordException(it) }
}

/**
 * The moved offset comes back through the PDF+ realtime listener; only failures are kept here.
 */
internal fun UserPLSViewerViewModel.movePageInfoCollector(): suspend (Result<Unit>) -> Unit =
    { result ->
        result.onFailure { crashlytics.recordException(it) }
    }

/**
 * The page's problems and drawing: from the PDF+ pack when the sheet is linked to one, otherwise
 * from the textbook.
 */
internal fun UserPLSViewerViewModel.plsPageUiStateSource(
    userTextbook: UserTextbook,
    textbookPageIndex: Int,
    pdfExtension: UserPDFExtension?,
    getPlsPageContentUseCase: GetPLSPageContentUseCase,
    getPdfExtensionPageContentUseCase: GetPDFExtensionPageContentUseCase,
): Flow<PLSPageUiState> = PageUiStateFlow(
    upstream = flow {
        if (pdfExtension != null && userTextbook.hasPDFExtension()) {
            emitAll(getPdfExtensionPageContentUseCase(userTextbook, pdfExtension, textbookPageIndex))
        } else {
            emitAll(getPlsPageContentUseCase(userTextbook, textbookPageIndex))
        }
    }.asResult(),
    viewModel = this,
)
