package kr.bradelio.orzocsat.ui.bookshelf.view

// Maps a grid index to the content type of the item at that index.
private class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    /**
     * Index must be valid for items, and the lambda may return null.
     */
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
