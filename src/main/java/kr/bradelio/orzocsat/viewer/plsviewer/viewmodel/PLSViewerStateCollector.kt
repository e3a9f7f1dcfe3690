/*
 * Converts each textbook-and-Uri result into a viewer UI state and emits it downstream. A success
 * with both parts present yields Success, a success missing either part yields Loading, and a
 * failure is recorded through crashlytics and yields Error.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.domain.model.UserTextbook

internal class PLSViewerStateCollector(
    private val collector: FlowCollector<PLSViewerUiState>,
    private val viewModel: UserPLSViewerViewModel,
) : FlowCollector<Result<Pair<UserTextbook?, Uri?>>> {
    override suspend fun emit(value: Result<Pair<UserTextbook?, Uri?>>) {
        val state = value.fold(
            onSuccess = { (textbook, uri) ->
                if (textbook != null && uri != null) {
                    // Timer and page indices are set from the textbook before Success is emitted,
                    // and this happens on every such result, not only the first.
                    viewModel.initTimer(textbook)
                    viewModel.initPageIndex(textbook.lastShownPageIndex, textbook.lastShownExplanationPageIndex)
                    PLSViewerUiState.Success(
                        textbook,
                        uri,
                    )
                } else {
                    PLSViewerUiState.Loading
                }
            },
            onFailure = { exception ->
                viewModel.crashlytics.recordException(exception)
                PLSViewerUiState.Error(exception)
            },
        )
        collector.emit(state)
    }
}
