/*
 * Serializable value pairing a Question.Id with a QuestionAnswer.Id, usable wherever an
 * ORZOUserBehavior is expected.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UserBehaviorQuestionAnswerAccepted(
    val questionId: Question.Id,
    val questionAnswerId: QuestionAnswer.Id,
) : ORZOUserBehavior
