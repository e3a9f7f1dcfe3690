/*
 * Maps a Firestore daily course document to the domain DailyCourse, converting nested test and
 * assignment entries through their own DTOs and each Timestamp to a Date. The tutor comes from the
 * caller, not from this document, so it has to be fetched before conversion.
 */
package kr.bradelio.orzocsat.data.dto.dailycourse

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.data.dto.FirestoreTutor
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.Tutor
import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourse

data class FirestoreDailyCourse(
    @DocumentId
    val id: String = "",
    val title: String = "",
    val section: CSATSection? = null,
    val tests: List<FirestoreDailyCourseTest> = emptyList(),
    val assignments: List<FirestoreDailyCourseAssignment> = emptyList(),
    val startAt: Timestamp = Timestamp.now(),
    val endAt: Timestamp = Timestamp.now(),
    val organizationClassroomId: OrganizationClassroomId = OrganizationClassroomId(),
    val tutorId: String? = null,
    val createdAt: Timestamp = Timestamp.now(),
    val updatedAt: Timestamp = Timestamp.now(),
    @JvmField
    val isVisible: Boolean = false,
) {
    /**
     * A null tutorDTO leaves the course without a tutor.
     */
    fun toDailyCourse(tutorDTO: FirestoreTutor?): DailyCourse {
        return DailyCourse(
            DailyCourse.Id(id),
            title,
            section,
            tests.map { it.toDailyCourseTest() },
            assignments.map { it.toDailyCourseAssignment() },
            startAt.toDate(),
            endAt.toDate(),
            organizationClassroomId,
            tutorDTO?.let { Tutor.create(it) },
            createdAt.toDate(),
            updatedAt.toDate(),
            isVisible
        )
    }
}
