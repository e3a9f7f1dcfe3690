/*
 * Adapts a flow of textbook-and-Uri results into a flow of viewer UI states: each collect call
 * collects the upstream once through PLSViewerStateCollector, so the mapping and its view-model
 * side effects run per collector.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.domain.model.UserTextbook

import android.net.Uri

/**
 * 교재와 PDF Uri 결과를 [PLSViewerUiState]로 변환하는 Flow.
 */
internal class PLSViewerStateFlow(
    private val upstream: Flow<Result<Pair<UserTextbook?, Uri?>>>,
    private val viewModel: UserPLSViewerViewModel,
) : Flow<PLSViewerUiState> {
    override suspend fun collect(collector: FlowCollector<PLSViewerUiState>) {
        upstream.collect(
            collector = PLSViewerStateCollector(
                collector = collector,
                viewModel = viewModel,
            ),
        )
    }
}
