/*
 * Maps an index to the key computed for the item at that index.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
