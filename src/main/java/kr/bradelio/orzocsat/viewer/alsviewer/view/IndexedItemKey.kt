/*
 * Key lambda that passes each index and its item to key.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

private class IndexedItemKey<T>(
    val key: (Int, T) -> Any,
    val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
