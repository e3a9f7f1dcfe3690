package kr.bradelio.orzocsat.ui.userprofile.view

/**
 * Key-provider lookup that forwards an index to a key selector over its own item list.
 */
internal class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Index must be within items, else List.get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
