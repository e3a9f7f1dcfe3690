package kr.bradelio.orzocsat.domain.model.dailycourse

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import java.util.Date
import kotlin.jvm.JvmInline

/**
 * Represents a user's record of completing or attempting a [DailyCourse]
 * This model contains the user's performance for all components of the course
 * such as tests, assignments, and clinics, linking them to the user's submitted materials.
 *
 * It carries the [DailyCourse] it belongs to alongside its id.
 */
data class UserDailyCourse(

    val id: Id,
    val userId: String,
    val dailyCourseId: DailyCourse.Id,
    val dailyCourse: DailyCourse,
    val tests: List<UserDailyCourseTest>,
    val assignments: List<UserDailyCourseAssignment>,
    val clinics: List<UserClinic>,
    val createdAt: Date,
    val updatedAt: Date,
    val startAt: Date,
    val endAt: Date,
    val organizationClassroomId: OrganizationClassroomId,
    val isVisible: Boolean,
    val isPassed: Boolean,
) {
    /**
     * A computed property that aggregates all user-submitted material IDs from the within-course records:
     * tests first, then assignments, then clinics.
     */
    val userMaterialIds: List<String>
        get() = tests.map { it.userMaterialId } + assignments.map { it.userMaterialId } + clinics.map { it.userMaterialId }

    /**
     * True when the course already has clinics or any of its tests requires a clinic on a non-pass.
     */
    val withClinic: Boolean
        get() = clinics.isNotEmpty() || tests.any { it.dailyCourseTest.clinicRequiredOnNonPass }

    /**
     * The type-safe identifier for a [UserDailyCourse].
     */
    @Serializable
    @JvmInline
    value class Id(val id: String)
}
