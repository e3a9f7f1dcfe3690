/*
 * Converts a Firestore user daily course document into the domain UserDailyCourse and works out
 * whether the user passed it. Both public methods convert the stored tests and clinics to domain
 * objects first, then hand them to checkPassed. The pass result is never stored; it is recomputed
 * from the tests and clinic chains on every conversion.
 */
package kr.bradelio.orzocsat.data.dto.dailycourse

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import kr.bradelio.orzocsat.data.dto.FirestoreTutor
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourse
import kr.bradelio.orzocsat.domain.model.dailycourse.UserClinic
import kr.bradelio.orzocsat.domain.model.dailycourse.UserClinicCause
import kr.bradelio.orzocsat.domain.model.dailycourse.UserDailyCourse
import kr.bradelio.orzocsat.domain.model.dailycourse.UserDailyCourseTest

data class FirestoreUserDailyCourse(
    @DocumentId
    val id: String = "",
    val userId: String = "",
    val dailyCourseId: String = "",
    val dailyCourseRef: DocumentReference? = null,
    val tests: List<FirestoreUserDailyCourseTest> = emptyList(),
    val assignments: List<FirestoreUserDailyCourseAssignment> = emptyList(),
    val clinics: List<FirestoreUserClinic> = emptyList(),
    val createdAt: Timestamp = Timestamp.now(),
    val updatedAt: Timestamp = Timestamp.now(),
    val startAt: Timestamp = Timestamp.now(),
    val endAt: Timestamp = Timestamp.now(),
    val organizationClassroomId: OrganizationClassroomId = OrganizationClassroomId(),
    @JvmField
    val isVisible: Boolean = false,
) {
    /**
     * The caller must load the referenced daily course and its tutor separately, because only
     * dailyCourseRef and dailyCourseId are stored here.
     */
    fun toUserDailyCourse(dailyCourseDTO: FirestoreDailyCourse, tutorDTO: FirestoreTutor?): UserDailyCourse {
        val tests = tests.map { it.toUserDailyCourseTest() }
        val clinics = clinics.map { it.toUserClinic() }
        return UserDailyCourse(
            id = UserDailyCourse.Id(id),
            userId = userId,
            dailyCourseId = DailyCourse.Id(dailyCourseId),
            dailyCourse = dailyCourseDTO.toDailyCourse(tutorDTO),
            tests = tests,
            assignments = assignments.map { it.toUserDailyCourseAssignment() },
            clinics = clinics,
            createdAt = createdAt.toDate(),
            updatedAt = updatedAt.toDate(),
            startAt = startAt.toDate(),
            endAt = endAt.toDate(),
            organizationClassroomId = organizationClassroomId,
            isVisible = isVisible,
            isPassed = checkPassed(tests, clinics)
        )
    }

    /**
     * Gives only the pass flag, without needing the daily course or tutor documents.
     */
    fun getPassInfo(): Pair<UserDailyCourse.Id, Boolean> {
        val tests = tests.map { it.toUserDailyCourseTest() }
        val clinics = clinics.map { it.toUserClinic() }
        return Pair(UserDailyCourse.Id(id), checkPassed(tests, clinics))
    }

    /**
     * With no clinics, every test must pass, and an empty test list counts as passed.
     */
    private fun checkPassed(tests: List<UserDailyCourseTest>, clinics: List<UserClinic>): Boolean {
        if (clinics.isEmpty())
            return tests.all { it.isPassed }

        if (clinics.all { it.isPassed })
            return true

        // Tests that no clinic points to are dropped here, so they do not affect the result once
        // clinics exist.
        val lastClinics = tests.mapNotNull { test ->
            var lastClinic = clinics.firstOrNull { clinic ->
                (clinic.cause as? UserClinicCause.UserClinicCauseTest)?.test == test
            } ?: return@mapNotNull null

            // Follow the chain of clinics caused by the previous clinic to its end
            while (true) {
                // Example: test T fails, clinic C1 is caused by T and fails, C2 is caused by C1
                // and passes; the chain ends at C2.
                lastClinic = clinics.firstOrNull { nextClinic ->
                    (nextClinic.cause as? UserClinicCause.UserClinicCauseClinic)?.clinic == lastClinic
                } ?: break
            }

            lastClinic
        }

        // If no test has a clinic, the list is empty and the course counts as passed.
        return lastClinics.all { it.isPassed }
    }
}
