/*
 * Records, as a serializable ClassUserBehavior, that a user problem correction was created,
 * carrying the correction, exam paper and problem ids as plain strings.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable data class UserBehaviorUserProblemCorrectionCreated(
    val userProblemCorrectionId: String,
    val userExamPaperId: String,
    val userProblemId: String
) : ClassUserBehavior
