/*
 * Models a question asked about one exam problem, in two variants that differ only in whether the
 * section is required and whether a classroom id is carried. getImagesWithPageInfo reorders the
 * attached images to follow the page's single-column content through combineImages, and
 * getUserPassageIds reads passage ids straight from the images list.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

sealed interface ProblemQuestion : Question {

	val sourceExamPaperId: String

	val sourceExamPaperShortTitle: String

	val problemId: String

	val problemNumber: Int

	val problemScore: Int

	val userProblemId: String

	val userExamPaperId: String

	val userAnswer: String?

	val images: List<QuestionImage>

	val examPaperPage: ExamPaperPage

	val sourceExamPaperSection: CSATSection?

	// Picks, for each page content, the image of the same problem or passage; contents without one are skipped.
	fun List<ExamPaperPage.Content>.combineImages(): List<QuestionImage> =
		mapNotNull { content ->
			when (content) {
				is ExamPaperPage.Content.ProblemContent -> {
					// firstOrNull keeps only the first matching image, so extra images for the
					// same problem are ignored, while a content entry that repeats yields that
					// image again.
					images.firstOrNull { image ->
						image is QuestionImage.QuestionProblemImage &&
								image.problemId == content.problemId
					}
				}

				is ExamPaperPage.Content.PassageContent -> {
					images.firstOrNull { image ->
						image is QuestionImage.QuestionPassageImage &&
								image.passageId == content.passageId
					}
				}

				else -> null
			}
		}

	/**
	 * The result follows the order of contentListInOneColumn, not the order of images, and drops
	 * any image that no page content refers to.
	 */
	fun getImagesWithPageInfo(): List<QuestionImage> =
		examPaperPage.contentListInOneColumn.combineImages()

	/**
	 * Unlike getImagesWithPageInfo, this ignores the page and keeps the order and any duplicates
	 * of the images list.
	 */
	fun getUserPassageIds(): List<String> =
		images.filterIsInstance<QuestionImage.QuestionPassageImage>()
			.map { image -> image.userPassageId }

	/**
	 * Narrows sourceExamPaperSection to a non-null CSATSection, so this variant always carries a
	 * section.
	 */
	data class ORZOProblemQuestion(
		override val id: Question.Id,
		override val from: QuestionUserInfo,
		override val contents: String,
		override val likeCount: Int,
		override val answerCount: Int,
		override val reportCount: Int,
		override val createdAt: Date,
		override val updatedAt: Date,
		override val acceptedQuestionAnswerId: String?,
		override val sourceExamPaperId: String,
		override val sourceExamPaperShortTitle: String,
		override val problemId: String,
		override val problemNumber: Int,
		override val problemScore: Int,
		override val userProblemId: String,
		override val userExamPaperId: String,
		override val userAnswer: String?,
		override val images: List<QuestionImage>,
		override val examPaperPage: ExamPaperPage,
		override val sourceExamPaperSection: CSATSection,
	) : ProblemQuestion

	/**
	 * Keeps the nullable section of the interface and adds the classroom id that the other variant
	 * lacks.
	 */
	data class ClassProblemQuestion(
		override val id: Question.Id,
		override val from: QuestionUserInfo,
		override val contents: String,
		override val likeCount: Int,
		override val answerCount: Int,
		override val reportCount: Int,
		override val createdAt: Date,
		override val updatedAt: Date,
		override val acceptedQuestionAnswerId: String?,
		override val sourceExamPaperId: String,
		override val sourceExamPaperShortTitle: String,
		override val problemId: String,
		override val problemNumber: Int,
		override val problemScore: Int,
		override val userProblemId: String,
		override val userExamPaperId: String,
		override val userAnswer: String?,
		override val images: List<QuestionImage>,
		override val examPaperPage: ExamPaperPage,
		override val sourceExamPaperSection: CSATSection?,
		val organizationClassroomId: OrganizationClassroomId,
	) : ProblemQuestion

}
