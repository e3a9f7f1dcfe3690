/*
 * Holds one serialized answer to a problem question and turns it into a domain answer whose
 * subtype is chosen by serviceName. Raw string ids are wrapped in their typed Id classes, and both
 * timestamps are passed through toDate. Accept info and the exam page are converted only when
 * present. Properties with defaults may be absent from the input, so a record without serviceName
 * is read as ORZO with an empty problemId.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExamPaperPageInfo
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.ProblemQuestionAnswer
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.QuestionAnswer
import kr.bradelio.orzocsat.domain.model.QuestionAnswerImage
import kr.bradelio.orzocsat.domain.model.QuestionUserInfo
import kr.bradelio.orzocsat.util.extension.toDate

@Serializable
data class FirestoreProblemQuestionAnswer(
    val id: String,
    val questionId: String,
    val from: QuestionUserInfo,
    val contents: String,
    val likeCount: Int,
    val reportCount: Int,
    val isVisible: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val acceptInfo: FirestoreQuestionAnswerAcceptInfo? = null,
    val problemId: String = "",
    val images: List<QuestionAnswerImage>? = null,
    val examPaperPage: ExamPaperPageInfo? = null,
    val serviceName: ServiceName = ServiceName.ORZO,
    val organizationClassroomId: OrganizationClassroomId? = null,
) {
    /**
     * Both branches copy the same shared fields. Only the CLASS branch also carries the classroom
     * id, so a change to a shared field must be made in both.
     */
    fun toQuestionAnswer() : ProblemQuestionAnswer {
        return when (serviceName) {
            ServiceName.ORZO -> {
                // Any organizationClassroomId on the record is dropped here, even when it is set.
                ProblemQuestionAnswer.ORZOProblemQuestionAnswer(
                    id = QuestionAnswer.Id(id),
                    questionId = Question.Id(questionId),
                    from = from,
                    contents = contents,
                    likeCount = likeCount,
                    reportCount = reportCount,
                    isVisible = isVisible,
                    createdAt = createdAt.toDate(),
                    updatedAt = updatedAt.toDate(),
                    acceptInfo = acceptInfo?.toQuestionAnswerAcceptInfo(),
                    problemId = problemId,
                    images = images,
                    examPaperPage = examPaperPage?.let { ExamPaperPage.create(it) },
                )
            }
            // When organizationClassroomId is null, a plain Exception is thrown out of this call
            // and no answer is returned. For example, a CLASS record stored without that field
            // cannot be converted at all.
            ServiceName.CLASS -> {
                // A class answer cannot be built without its classroom id
                ProblemQuestionAnswer.ClassProblemQuestionAnswer(
                    id = QuestionAnswer.Id(id),
                    questionId = Question.Id(questionId),
                    from = from,
                    contents = contents,
                    likeCount = likeCount,
                    reportCount = reportCount,
                    isVisible = isVisible,
                    createdAt = createdAt.toDate(),
                    updatedAt = updatedAt.toDate(),
                    acceptInfo = acceptInfo?.toQuestionAnswerAcceptInfo(),
                    problemId = problemId,
                    images = images,
                    examPaperPage = examPaperPage?.let { ExamPaperPage.create(it) },
                    organizationClassroomId = organizationClassroomId ?: throw Exception(
                        "does not matches any type"
                    )
                )
            }
        }
    }
}
