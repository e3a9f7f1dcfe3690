/*
 * Firestore form of a daily course test, mapped unchanged into the domain DailyCourseTest.
 */
package kr.bradelio.orzocsat.data.dto.dailycourse

import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourseTest

data class FirestoreDailyCourseTest(
    val materialId: String = "",
    val achievementPercentToPass: Float = 0f,
    val clinicRequiredOnNonPass: Boolean = false,
) {
    fun toDailyCourseTest(): DailyCourseTest {
        // Arguments are positional, so their order must match DailyCourseTest's constructor.
        return DailyCourseTest(
            materialId,
            achievementPercentToPass,
            clinicRequiredOnNonPass,
        )
    }
}
