/*
 * Bundles a title and three caller-supplied callbacks with an observable elapsed-seconds counter.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class UserMyPDFMaterialDetailViewState(
    val title: String,
    val onStartClick: () -> Unit,
    val updateExplanation: () -> Unit,
    val updatePdfPlus: () -> Unit
) {
    /**
     * Backed by Compose state, so assigning it recomposes readers; starts at 0.
     */
    var totalElapsedSeconds: Int by mutableStateOf(0)
}
