/*
 * Holds a user's result for a daily course test and works out from the achievement percentage
 * whether they passed.
 */
package kr.bradelio.orzocsat.domain.model.dailycourse

import kotlinx.serialization.Serializable

@Serializable
data class UserDailyCourseTest(
    val dailyCourseId: DailyCourse.Id,
    val dailyCourseTest: DailyCourseTest,
    val userMaterialId: String,
    val achievementPercent: Float?,
) {
    /**
     * The threshold is inclusive, so 80 against a pass mark of 80 passes; a null percentage counts
     * as failed.
     */
    val isPassed: Boolean
        get() = achievementPercent
            ?.let { dailyCourseTest.achievementPercentToPass <= it }
            ?: false
}
