/*
 * Turns an (index, item) key lambda into an index-only one by looking up the item in items.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

class IndexedItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
