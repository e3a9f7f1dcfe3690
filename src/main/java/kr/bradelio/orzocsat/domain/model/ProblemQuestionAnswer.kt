/*
 * Models answers to problem-type questions in two variants. Both share the QuestionAnswer fields
 * plus a problem id, optional images and an optional exam paper page. The derived
 * imagesWithPageInfo walks the page's single-column content list and, for each problem or passage
 * entry, picks the first image tied to the same id, so images come back in page order.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

sealed interface ProblemQuestionAnswer: QuestionAnswer {

    val problemId: String
    val images: List<QuestionAnswerImage>?
    val examPaperPage: ExamPaperPage?

    val imagesWithPageInfo: List<QuestionAnswerImage>?
        get() {
            // Yields null when there is no page or no single-column content list, unlike an empty
            // list when nothing matches.
            val page = examPaperPage ?: return null
            val contentList = page.contentListInOneColumn ?: return null
            // Entries with no matching image, other content kinds, or null images are dropped;
            // e.g. contents [problem A, passage P, problem B] with images only for B and P yield
            // [P image, B image].
            return contentList.mapNotNull { content ->
                when (content) {
                    is ExamPaperPage.Content.ProblemContent -> images?.firstOrNull {
                        // Only the first image matching both subtype and problem id is kept; later
                        // duplicates are ignored.
                        it is QuestionAnswerImage.QuestionAnswerProblemImage && it.problemId == content.problemId
                    }
                    is ExamPaperPage.Content.PassageContent -> images?.firstOrNull {
                        it is QuestionAnswerImage.QuestionAnswerPassageImage && it.passageId == content.passageId
                    }

                    else -> null
                }
            }
        }

    /**
     * Built from FirestoreProblemQuestionAnswer.
     */
    data class ORZOProblemQuestionAnswer(
        override val id: QuestionAnswer.Id,
        override val questionId: Question.Id,
        override val from: QuestionUserInfo,
        override val contents: String,
        override val likeCount: Int,
        override val reportCount: Int,
        override val isVisible: Boolean,
        override val createdAt: Date,
        override val updatedAt: Date,
        override val acceptInfo: QuestionAnswerAcceptInfo?,

        override val problemId: String,
        override val images: List<QuestionAnswerImage>?,
        override val examPaperPage: ExamPaperPage?
    ): ProblemQuestionAnswer

    /**
     * Carries the same fields as the ORZO variant plus an OrganizationClassroomId.
     */
    data class ClassProblemQuestionAnswer(
        override val id: QuestionAnswer.Id,
        override val questionId: Question.Id,
        override val from: QuestionUserInfo,
        override val contents: String,
        override val likeCount: Int,
        override val reportCount: Int,
        override val isVisible: Boolean,
        override val createdAt: Date,
        override val updatedAt: Date,
        override val acceptInfo: QuestionAnswerAcceptInfo?,

        override val problemId: String,
        override val images: List<QuestionAnswerImage>?,
        override val examPaperPage: ExamPaperPage?,

        val organizationClassroomId: OrganizationClassroomId
    ): ProblemQuestionAnswer

}
