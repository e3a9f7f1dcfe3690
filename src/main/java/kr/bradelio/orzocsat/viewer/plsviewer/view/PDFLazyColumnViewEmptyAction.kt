/*
 * A no-argument callback that does nothing when it is invoked.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

internal object PDFLazyColumnViewEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
