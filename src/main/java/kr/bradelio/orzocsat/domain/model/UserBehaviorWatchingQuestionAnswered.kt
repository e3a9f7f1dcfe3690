/*
 * Records, as a serializable ClassUserBehavior, a watching question answer, carrying typed
 * question and answer ids plus the question creator's nickname.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable data class UserBehaviorWatchingQuestionAnswered(
    val questionId: Question.Id,
    val questionAnswerId: QuestionAnswer.Id,
    val questionCreatorNickname: String
) : ClassUserBehavior
