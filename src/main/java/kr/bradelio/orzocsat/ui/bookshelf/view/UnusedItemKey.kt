package kr.bradelio.orzocsat.ui.bookshelf.view

// Default content type: none for every item.
private object UnusedItemKey : (Any?) -> Any? {
    /**
     * Returning null puts every item under one content type for reuse.
     */
    override fun invoke(any: Any?): Any? = null
}
