/*
 * Unwraps each Boolean result before passing it downstream: a success forwards its value, and a
 * failure is recorded through the view model's crashlytics and replaced by false, so downstream
 * never receives an exception.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanOrFalseCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: UserPLSViewerViewModel,
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        collector.emit(
            value = value.fold(
                onSuccess = { existence -> existence },
                onFailure = { exception ->
                    viewModel.crashlytics.recordException(exception)
                    false
                },
            ),
        )
    }
}
