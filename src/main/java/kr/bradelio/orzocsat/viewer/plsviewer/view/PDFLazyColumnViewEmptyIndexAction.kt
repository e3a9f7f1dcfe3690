/*
 * An index callback that ignores its argument and does nothing.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

internal object PDFLazyColumnViewEmptyIndexAction : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
