package kr.bradelio.orzocsat.domain.model.dailycourse

/**
 * Represents a user's record for a specific assignment component within a daily course.
 *
 * This model is an immutable value object that links a user's attempt on a specific assignment
 * to its corresponding definition within a [DailyCourse].
 */
data class UserDailyCourseAssignment(

    val dailyCourseId: DailyCourse.Id,
    val dailyCourseAssignment: DailyCourseAssignment,
    val userMaterialId: String
)
