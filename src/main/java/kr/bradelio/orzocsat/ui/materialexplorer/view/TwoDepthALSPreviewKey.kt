/*
 * Turns an item-based key function into one that works on list indices.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

private class TwoDepthALSPreviewKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
