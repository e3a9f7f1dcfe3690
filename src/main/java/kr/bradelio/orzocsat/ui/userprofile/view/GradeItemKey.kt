/*
 * Turns a per-grade key function into an index-based one through items[index]; an out-of-range
 * index throws.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.domain.model.StudentGrade

internal class GradeItemKey(
    private val key: (StudentGrade) -> Any,
    private val items: List<StudentGrade>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
