/*
 * Request body for accepting an answer. Only praises and the gratitude message are serialized.
 * Both ids stay in the object but are left out of the encoded form and take their defaults when
 * decoded.
 */
package kr.bradelio.orzocsat.usecase.question

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.QuestionAnswer
import kr.bradelio.orzocsat.domain.model.QuestionAnswerAcceptPraise

@Serializable
data class AcceptQuestionAnswerParam(
    @Transient
    val questionId: Question.Id = Question.Id(""),
    @Transient
    val answerId: QuestionAnswer.Id = QuestionAnswer.Id(""),
    val praises: List<QuestionAnswerAcceptPraise>,
    val gratitudeMessage: String?
)
