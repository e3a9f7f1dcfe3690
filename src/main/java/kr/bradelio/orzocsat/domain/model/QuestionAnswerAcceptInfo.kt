/*
 * Records an answer's acceptance: the praises chosen, an optional thank-you message and when it
 * happened.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

data class QuestionAnswerAcceptInfo(
    val praises: List<QuestionAnswerAcceptPraise>,
    val gratitudeMessage: String?,
    val createdAt: Date
)
