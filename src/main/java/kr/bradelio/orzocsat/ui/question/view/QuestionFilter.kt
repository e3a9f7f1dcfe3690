/*
 * Holds the organization and optional classroom a question list is filtered by.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.domain.model.Classroom

data class QuestionFilter(
    val organizationId: String?,
    val classroom: Classroom? = null,
) {
    val classroomId: String?
        get() = classroom?.id
}
