/*
 * Wraps an immutable question filter and selected organization; every change goes out through
 * applyFilter, and the caller must build a new instance to see it.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.UserOrganization

class ProblemQuestionFilterState(
    val filter: QuestionFilter?,
    val userOrganization: UserOrganization?,
    private val applyFilter: (QuestionFilter) -> Unit
) {
    init {
        if (filter == null && userOrganization != null) {
            applyFilter(
                QuestionFilter(
                    organizationId = userOrganization.organization.id
                )
            )
        }
    }

    fun selectClassroom(
        classroom: Classroom?
    ) {
        // Without an existing filter, a classroom pick is dropped.
        if (filter != null) {
            applyFilter(filter.copy(classroom = classroom))
        }
    }
}
