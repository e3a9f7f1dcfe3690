/*
 * Passes each Int the flow emits straight to the onPageChange callback, in emission order.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeCollector<T>(
    private val onPageChange: (Int) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onPageChange(value)
    }
}
