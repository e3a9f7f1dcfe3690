/*
 * Maps a Firestore classroom document; @DocumentId fills id from the document ID, and the defaults
 * allow construction with no arguments.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.DocumentId

data class Classroom(
    @DocumentId
    val id: String = "",
    val name: String = "",
    val organizationId: String = "",
    val tutorIds: List<String> = emptyList(),
    @JvmField
    val isVisible: Boolean = false
) {
    /**
     * Recomputed on each access and never stored.
     */
    val organizationClassroomId: OrganizationClassroomId
        get() = OrganizationClassroomId(
            organizationId = organizationId,
            classroomId = id
        )
}
