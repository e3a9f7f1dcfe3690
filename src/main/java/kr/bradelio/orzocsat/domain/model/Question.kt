package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
sealed interface Question {
  /**
   * Keeps question ids apart from other strings at compile time, usually without boxing.
   */
  @JvmInline
  @Serializable
  value class Id(val id: String)

  val id: Id
  val from: QuestionUserInfo
  val contents: String
  val likeCount: Int
  val answerCount: Int
  val reportCount: Int
  val updatedAt: Date
  val createdAt: Date
  val acceptedQuestionAnswerId: String?
}
