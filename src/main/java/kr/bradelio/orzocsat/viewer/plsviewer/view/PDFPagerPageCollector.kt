/*
 * Flow collector that passes each emitted page number to onPageChange and then scrolls the given
 * scroll state back to the top.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.flow.FlowCollector

private class PDFPagerPageCollector<T>(
    private val onPageChange: (Int) -> Unit,
    private val scrollState: ScrollState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onPageChange(value)
        // Runs after the callback and suspends until the scroll ends, so the next page value is
        // not handled until then.
        scrollState.scrollTo(0)
    }
}
