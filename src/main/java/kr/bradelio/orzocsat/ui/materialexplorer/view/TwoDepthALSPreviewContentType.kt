/*
 * Turns an item-based content type function into an index-based one by passing it items[index].
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

private class TwoDepthALSPreviewContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int)-> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
