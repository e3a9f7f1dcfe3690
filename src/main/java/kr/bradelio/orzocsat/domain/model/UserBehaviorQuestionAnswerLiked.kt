/*
 * Holds the same question and answer id pair as the accepted variant, but is typed as both
 * ORZOUserBehavior and ClassUserBehavior.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UserBehaviorQuestionAnswerLiked(
    val questionId: Question.Id,
    val questionAnswerId: QuestionAnswer.Id,
) : ORZOUserBehavior, ClassUserBehavior
