/*
 * Converts each page-content result into a page UI state and updates shared view-model state along
 * the way. Present content stores the page's drawing in the view model's drawing map, picks the
 * textbook problems to show, publishes them to lastProblems and emits Success. Null content emits
 * Loading, and a failure is recorded through crashlytics and emits Error.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kr.bradelio.orzocsat.domain.model.hasPDFExtension
import kr.bradelio.orzocsat.domain.model.isMyPDF
import kr.bradelio.orzocsat.domain.model.textbookProblemCompare
import kr.bradelio.orzocsat.usecase.PLSPageContent

/**
 * ## PLSPageUiState
 *
 * 페이지 내용 결과를 [PLSPageUiState]로 변환한다.
 * 내용이 아직 없으면 Loading 상태.
 */
internal class PageUiStateCollector(
    private val collector: FlowCollector<PLSPageUiState>,
    private val viewModel: UserPLSViewerViewModel,
) : FlowCollector<Result<PLSPageContent?>> {
    override suspend fun emit(value: Result<PLSPageContent?>) {
        val state = value.fold(
            onSuccess = { pageContent ->
                pageContent?.let {
                    // The map is copied and the copy becomes the new value, so the current page
                    // index's drawing replaces any earlier one for that index while other pages'
                    // drawings are kept.
                    viewModel._drawings.update {
                        it.toMutableMap().apply {
                            put(pageContent.currentPageIndex, pageContent.drawing)
                        }
                    }

                    val hasPDFExtension = viewModel.userLearningSheet.value.hasPDFExtension()

                    /**
                     * 내 PDF면 정렬된 전체 문제, 아니면 현재 페이지의 교과서 문제만
                     */
                    val textbookProblems = if (viewModel.userLearningSheet.value.isMyPDF()) {
                        // The banner flag is read from the repository only while it is still null,
                        // so later pages reuse the first value.
                        if (viewModel.isShowPDFExtensionTopBanner == null)
                            viewModel.isShowPDFExtensionTopBanner = viewModel
                                .userPDFExtensionRepository
                                .getPDFExtensionTopBannerVisible()

                        if (hasPDFExtension)
                            pageContent.textbookProblems.sortedWith(textbookProblemCompare)
                        else
                            emptyList()
                    } else {
                        // Textbook page numbers are one-based and the current page index is
                        // zero-based, so index 4 keeps problems whose page number is 5.
                        pageContent.textbookProblems.filter {
                            it.textbookPageNumber == viewModel._currentTextbookPageIndex.value + 1
                        }
                    }

                    viewModel.lastProblems.tryEmit(textbookProblems)
                    PLSPageUiState.Success(
                        textbookProblems,
                        hasPDFExtension,
                        viewModel.getPDFExtensionAnswerPageNumber(),
                    )
                } ?: PLSPageUiState.Loading
            },
            onFailure = { exception ->
                viewModel.crashlytics.recordException(exception)
                PLSPageUiState.Error(exception)
            },
        )
        collector.emit(state)
    }
}
