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
  value class Id(val id: String) {
    // The bare id, as the request paths and form fields built from it need.
    override fun toString() = id
  }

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
