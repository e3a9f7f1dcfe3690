/*
 * Serializable value pairing a question id with an answer id, usable as either behavior interface
 * type.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UserBehaviorQuestionAnswered(
    val questionId: Question.Id,
    val questionAnswerId: QuestionAnswer.Id,
) : ORZOUserBehavior, ClassUserBehavior
