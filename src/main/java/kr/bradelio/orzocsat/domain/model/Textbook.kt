/*
 * Holds a serializable textbook record whose URL fields go through URLStringSerializer, whose
 * optional pages map lists problem references by page number, and whose Authority says who may
 * open it. Two helpers read the record: one maps a zero-based page index to problem ids, the other
 * checks the publisher text.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.URLStringSerializer

@Serializable
data class Textbook(
	val id: String,
	val title: String,
	val shortTitle: String,
	val sectionName: CSATSection.Name?,
	val publishYear: Int,
	@Serializable(with = URLStringSerializer::class)
	val downloadUrl: String,
	@Serializable(with = URLStringSerializer::class)
	val answerSheetUrl: String?,
	@Serializable(with = URLStringSerializer::class)
	val mergedExplanationPdfUrl: String?,
	@Serializable(with = URLStringSerializer::class)
	val thumbnailUrl: String,
	val isVisible: Boolean,
	val isPremium: Boolean,
	val publisher: String,
	val subject: String?,
	val pages: Map<Int, List<Problem>>?,
	val authority: Authority,
	@Serializable(with = URLStringSerializer::class)
	val productDescriptionImageURL: String?,
	val productDescription: String?,
	val pageCount: Int?,
	@Serializable(with = URLStringSerializer::class)
	val previewPDFURL: String?,
	@Serializable(with = URLStringSerializer::class)
	val explanationVideoURL: String?
) {


	@Serializable
	data class Problem(
		val textbookProblemId: String
	)

	/**
	 * Sealed, so access is one of three cases: everyone, premium users, or buyers of one product
	 * id.
	 */
	@Serializable
	sealed class Authority {
		@Serializable
		object All : Authority()
		@Serializable
		object PremiumUsers : Authority()

		@Serializable
		data class Purchaser(
			val productId: String
		) : Authority()
	}
	// Page keys are 1-based while the index is 0-based.
	fun getProblemIdsOfCurrentPage(index: Int): List<String>? {
		// Null means pages is null or lacks that key, unlike an empty list for a page without
		// problems.
		return pages?.get(index + 1)?.map { it.textbookProblemId }
	}

	fun isMyPDF(): Boolean {
		// Exact, case-sensitive comparison.
		return publisher == "MY PDF"
	}
}
