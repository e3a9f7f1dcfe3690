/*
 * Function object that moves page info one step forward by passing 1 to movePageInfo.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

private class PDFExtensionPageInfoNext(
    private val movePageInfo: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = movePageInfo(1)
}
