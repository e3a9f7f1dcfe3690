/*
 * Models one daily course as an immutable value holding its schedule, tests, assignments,
 * classroom and tutor, and derives two read-only facts from them: a time-range label and whether
 * any test needs a clinic.
 */
package kr.bradelio.orzocsat.domain.model.dailycourse

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.Tutor
import kr.bradelio.orzocsat.util.extension.isSameDay
import kr.bradelio.orzocsat.util.extension.toDateString

data class DailyCourse(
    val id: Id,
    val title: String,
    val section: CSATSection?,
    val tests: List<DailyCourseTest>,
    val assignments: List<DailyCourseAssignment>,
    val startAt: Date,
    val endAt: Date,
    val organizationClassroomId: OrganizationClassroomId,
    val tutor: Tutor?,
    val createdAt: Date,
    val updatedAt: Date,
    val isVisible: Boolean
) {

    val courseTimeString: String
        get() {
            // When isSameDay holds, the end drops its date, so 14:00 to 16:00 on 3월 5일 reads "3월
            // 5일 14:00~16:00".
            return if (startAt.isSameDay(endAt)) {
                startAt.toDateString("M월 d일 HH:mm~") + endAt.toDateString("HH:mm")
            } else {
                startAt.toDateString("M월 d일 HH:mm~") + endAt.toDateString("M월 d일 HH:mm")
            }
        }

    val withClinic: Boolean
        get() = tests.any { it.clinicRequiredOnNonPass }

    @Serializable
    @JvmInline
    value class Id(private val id: String) {
        /**
         * Returns the bare wrapped string, so string templates print the raw id.
         */
        override fun toString(): String {
            return id
        }
    }
}
