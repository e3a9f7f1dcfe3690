package kr.bradelio.orzocsat.viewer.alsviewer.view

// Items carry no content type.
private class IndexedItemContentType<T>(val items: List<T>) : (Int) -> Any? {
    /**
     * The result is always null, yet an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? = items[index]?.let { item ->
        null
    }
}
