/*
 * Wraps the close callback as a function object that forwards each call to onCloseClick.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

private class PDFExtensionPageInfoClose(
    private val onCloseClick: () -> Unit,
) : () -> Unit {
    override fun invoke() = onCloseClick()
}
