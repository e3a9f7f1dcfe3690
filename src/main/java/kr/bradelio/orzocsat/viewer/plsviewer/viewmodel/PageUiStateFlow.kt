/*
 * Adapts a flow of page-content results into a flow of page UI states by collecting the upstream
 * through PageUiStateCollector once per collect call, so its view-model updates happen for each
 * collector.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.usecase.PLSPageContent

internal class PageUiStateFlow(
    private val upstream: Flow<Result<PLSPageContent?>>,
    private val viewModel: UserPLSViewerViewModel,
) : Flow<PLSPageUiState> {
    override suspend fun collect(collector: FlowCollector<PLSPageUiState>) {
        upstream.collect(
            collector = PageUiStateCollector(
                collector = collector,
                viewModel = viewModel,
            ),
        )
    }
}
