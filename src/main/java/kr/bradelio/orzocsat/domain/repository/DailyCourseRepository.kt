/*
 * Reads a classroom's daily courses between two dates, along with the newest and oldest course
 * dates for that classroom.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourse
import java.util.Date

interface DailyCourseRepository {
    fun getDailyCourses(
        startDate: Date,
        endDate: Date,
        organizationClassroomId: OrganizationClassroomId
    ): Flow<List<DailyCourse>>

    /**
     * The nullable Date lets each of these flows emit an absent date.
     */
    fun getNewestCourseDate(organizationClassroomId: OrganizationClassroomId): Flow<Date?>
    fun getOldestCourseDate(organizationClassroomId: OrganizationClassroomId): Flow<Date?>
}
