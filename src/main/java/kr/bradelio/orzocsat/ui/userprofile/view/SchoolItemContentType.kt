/*
 * Turns a per-school contentType function into an index-based one through items[index]; an
 * out-of-range index throws.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.domain.model.School

internal class SchoolItemContentType(
    private val contentType: (School) -> Any?,
    private val items: List<School>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
