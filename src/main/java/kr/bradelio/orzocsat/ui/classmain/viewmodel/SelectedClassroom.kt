/*
 * Represents which classroom is chosen: none yet, all classrooms together, or one specific
 * classroom. Its two properties derive ids from that choice.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

sealed interface SelectedClassroom {
    data object Idle : SelectedClassroom
    data class EntireClassRoom(val totalClassRooms: List<Classroom>) : SelectedClassroom
    data class SpecificClassRoom(val classroom: Classroom) : SelectedClassroom

    /**
     * For all classrooms, this uses the organization id of the first classroom in the list, so
     * that list must not be empty; Idle gives null.
     */
    val organizationClassroomId: OrganizationClassroomId?
        get() = when (this) {
            is EntireClassRoom -> totalClassRooms.first().organizationClassroomId
            is SpecificClassRoom -> classroom.organizationClassroomId
            is Idle -> null
        }

    /**
     * Only a specific classroom yields its id, so both Idle and the all-classrooms choice give
     * null.
     */
    val selectedClassroomId: String?
        get() = when (this) {
            is SpecificClassRoom -> classroom.id
            else -> null
        }
}
