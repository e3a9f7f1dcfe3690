/*
 * Wraps an upstream flow of Boolean results so that collecting it routes every result through
 * BooleanOrFalseCollector, giving a plain Boolean flow in which failures appear as false.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Boolean 결과를 그대로 내보내고, 실패하면 false를 내보낸다.
 */
internal class BooleanOrFalseFlow(
    private val upstream: Flow<Result<Boolean>>,
    private val viewModel: UserPLSViewerViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            collector = BooleanOrFalseCollector(
                collector = collector,
                viewModel = viewModel,
            ),
        )
    }
}
