/*
 * Maps a stored problem-question record onto the domain ProblemQuestion. Every field has a
 * default, so a record missing keys still decodes. Timestamps are decoded through
 * FlexibleTimestampSerializer and only turned into dates inside toProblemQuestion, which also
 * rebuilds the page through ExamPaperPage.create. The serviceName value picks which domain variant
 * is built. Conversion throws a plain Exception instead of returning a partial object whenever a
 * value that variant needs is absent.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable

import kr.bradelio.orzocsat.data.serializer.FlexibleTimestamp
import kr.bradelio.orzocsat.data.serializer.FlexibleTimestampSerializer
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExamPaperPageInfo
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.ProblemQuestion
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.QuestionImage
import kr.bradelio.orzocsat.domain.model.QuestionUserInfo

/**
 * Defaults are empty strings, zero counts, null optionals and ServiceName.ORZO. A record that
 * omits serviceName therefore converts as an ORZO question and must carry a
 * sourceExamPaperSection. A record that omits createdAt fails conversion even though decoding
 * succeeds.
 */
@Serializable
data class FirestoreProblemQuestion(
    val id: String = "",
    val serviceName: ServiceName = ServiceName.ORZO,

    val from: QuestionUserInfo = QuestionUserInfo(),

    val contents: String = "",
    val likeCount: Int = 0,
    val answerCount: Int = 0,
    val reportCount: Int = 0,
    @Serializable(with = FlexibleTimestampSerializer::class)
    val createdAt: FlexibleTimestamp? = null,
    @Serializable(with = FlexibleTimestampSerializer::class)
    val updatedAt: FlexibleTimestamp? = null,
    val acceptedQuestionAnswerId: String? = null,

    val sourceExamPaperId: String = "",
    val sourceExamPaperShortTitle: String = "",
    val problemId: String = "",
    val isVisible: Boolean = true,
    val problemNumber: Int = 0,
    val problemScore: Int = 0,
    val userProblemId: String = "",
    val userExamPaperId: String = "",
    val userAnswer: String? = null,

    val images: List<QuestionImage> = listOf(),

    val examPaperPage: ExamPaperPageInfo = ExamPaperPageInfo(),

    val sourceExamPaperSection: CSATSection? = null,

    val organizationClassroomId: OrganizationClassroomId? = null,
) {
    // Both timestamps must resolve to a date; each service needs its own identifying field.
    fun toProblemQuestion(): ProblemQuestion {
        // The variant decides which nullable field becomes mandatory. For example, take a record
        // with sourceExamPaperSection null and organizationClassroomId set. Tagged CLASS, it
        // converts; tagged ORZO, the same record throws at the section check. Both branches first
        // unwrap createdAt and then updatedAt, so a missing createdAt reports before any later
        // check runs.
        return when (serviceName) {
            // In the ORZO branch organizationClassroomId is never read, so a classroom id stored
            // on an ORZO record is dropped. A null sourceExamPaperSection aborts the conversion.
            ServiceName.ORZO -> ProblemQuestion.ORZOProblemQuestion(
                id = Question.Id(id),
                from = from,
                contents = contents,
                likeCount = likeCount,
                answerCount = answerCount,
                reportCount = reportCount,
                createdAt = createdAt?.date ?: throw Exception("Invalid FlexibleTimestamp Date value"),
                updatedAt = updatedAt?.date ?: throw Exception("Invalid FlexibleTimestamp Date value"),
                acceptedQuestionAnswerId = acceptedQuestionAnswerId,
                sourceExamPaperId = sourceExamPaperId,
                sourceExamPaperShortTitle = sourceExamPaperShortTitle,
                problemId = problemId,
                problemNumber = problemNumber,
                problemScore = problemScore,
                userProblemId = userProblemId,
                userExamPaperId = userExamPaperId,
                userAnswer = userAnswer,
                images = images,
                examPaperPage = ExamPaperPage.create(examPaperPage),
                sourceExamPaperSection = sourceExamPaperSection ?: throw Exception("does not matches any type"),
            )

            // The CLASS branch passes sourceExamPaperSection through unchanged, so it may be null
            // here. It requires organizationClassroomId and throws when that is null.
            ServiceName.CLASS -> ProblemQuestion.ClassProblemQuestion(
                id = Question.Id(id),
                from = from,
                contents = contents,
                likeCount = likeCount,
                answerCount = answerCount,
                reportCount = reportCount,
                createdAt = createdAt?.date ?: throw Exception("Invalid FlexibleTimestamp Date value"),
                updatedAt = updatedAt?.date ?: throw Exception("Invalid FlexibleTimestamp Date value"),
                acceptedQuestionAnswerId = acceptedQuestionAnswerId,
                sourceExamPaperId = sourceExamPaperId,
                sourceExamPaperShortTitle = sourceExamPaperShortTitle,
                problemId = problemId,
                problemNumber = problemNumber,
                problemScore = problemScore,
                userProblemId = userProblemId,
                userExamPaperId = userExamPaperId,
                userAnswer = userAnswer,
                images = images,
                examPaperPage = ExamPaperPage.create(examPaperPage),
                sourceExamPaperSection = sourceExamPaperSection,
                organizationClassroomId = organizationClassroomId ?: throw Exception("does not matches any type"),
            )
        }
    }
}
