/*
 * For a page index, returns the explanation now being shown, but only when that explanation
 * belongs to that page.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.State
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer

internal class ExplanationForPageProvider(
    private val showingExplanation: State<ExplanationForALSViewer?>
) : (Int) -> ExplanationForALSViewer? {
    override fun invoke(pageIndex: Int): ExplanationForALSViewer? {
        // Null state gives null. For example, with an explanation showing on page 3, index 3
        // returns it and index 2 returns null.
        return showingExplanation.value?.let { explanation ->
            if (pageIndex != explanation.pageIndex) {
                null
            } else {
                explanation
            }
        }
    }
}
