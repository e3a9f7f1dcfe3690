/*
 * Maps an index to the content type of the item at that index; an out-of-range index throws.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
