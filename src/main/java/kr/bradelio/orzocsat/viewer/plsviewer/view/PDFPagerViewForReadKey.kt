/*
 * Uses the page index itself as each pager item's key.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

internal object PDFPagerViewForReadKey : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return index
    }
}
