package kr.bradelio.orzocsat.ui.userprofile.view

/**
 * Content-type provider lookup that forwards an index to a type selector over its own item list.
 */
internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index must be within items; a null result is a valid type.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
