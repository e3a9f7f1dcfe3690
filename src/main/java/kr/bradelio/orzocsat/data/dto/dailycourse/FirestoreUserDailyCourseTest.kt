/*
 * Maps a stored user course-test record to the domain UserDailyCourseTest by converting the nested
 * test and passing the achievement percentage through unchanged.
 */
package kr.bradelio.orzocsat.data.dto.dailycourse

import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourse
import kr.bradelio.orzocsat.domain.model.dailycourse.UserDailyCourseTest

data class FirestoreUserDailyCourseTest(
    val dailyCourseId: String = "",
    val dailyCourseTest: FirestoreDailyCourseTest = FirestoreDailyCourseTest(),
    val userMaterialId: String = "",
    val achievementPercent: Float? = null
) {
    fun toUserDailyCourseTest(): UserDailyCourseTest {
        return UserDailyCourseTest(
            DailyCourse.Id(dailyCourseId),
            dailyCourseTest.toDailyCourseTest(),
            userMaterialId,
            achievementPercent
        )
    }
}
