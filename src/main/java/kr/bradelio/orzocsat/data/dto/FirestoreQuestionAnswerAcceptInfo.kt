/*
 * Holds a question-answer acceptance record in serializable form and converts it to the domain
 * QuestionAnswerAcceptInfo, turning the createdAt string into a date with toDate.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.QuestionAnswerAcceptInfo
import kr.bradelio.orzocsat.domain.model.QuestionAnswerAcceptPraise
import kr.bradelio.orzocsat.util.extension.toDate

/**
 * Because every field has a default, kotlinx.serialization treats each key as optional, so
 * decoding still succeeds when one is absent.
 */
@Serializable
data class FirestoreQuestionAnswerAcceptInfo(
    val praises: List<QuestionAnswerAcceptPraise> = listOf(),
    val gratitudeMessage: String? = null,
    val createdAt: String = ""
) {
    fun toQuestionAnswerAcceptInfo(): QuestionAnswerAcceptInfo {
        return QuestionAnswerAcceptInfo(
            praises = praises,
            gratitudeMessage = gratitudeMessage,
            createdAt = createdAt.toDate()
        )
    }
}
