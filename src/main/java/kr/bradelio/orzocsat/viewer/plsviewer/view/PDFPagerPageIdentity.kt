/*
 * Returns the page number unchanged, as a reusable function object.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

private object PDFPagerPageIdentity : (Int) -> Int {
    override fun invoke(page: Int): Int = page
}
