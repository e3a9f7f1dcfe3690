/*
 * Turns a per-grade contentType function into the index-based form by looking up items[index]
 * first.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.domain.model.StudentGrade

internal class GradeItemContentType(
    private val contentType: (StudentGrade) -> Any?,
    private val items: List<StudentGrade>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
