package kr.bradelio.orzocsat.ui.bookshelf.view

// Maps a grid index to the key of the item at that index.
private class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    override fun invoke(position: Int): Any {
        // Position must be within items, or IndexOutOfBoundsException is thrown.
        return key(items[position])
    }
}
