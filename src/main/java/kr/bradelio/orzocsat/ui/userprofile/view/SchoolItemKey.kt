/*
 * Turns a per-school key function into an index-based one through items[index]; a bad index
 * throws.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.domain.model.School

internal class SchoolItemKey(
    private val key: (School) -> Any,
    private val items: List<School>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
