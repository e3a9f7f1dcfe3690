/*
 * A key function that ignores its argument and returns null for every item.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

internal object GradeItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
