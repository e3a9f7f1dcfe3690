/*
 * Serializable value holding only a question id, usable as either behavior interface type.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UserBehaviorQuestionLiked(
    val questionId: Question.Id,
) : ORZOUserBehavior, ClassUserBehavior
