/*
 * Holds a textbook document as stored in Firestore and maps it to the domain Textbook. Every field
 * has a default, so a record can be built from a partial document. At construction, the access
 * rule is derived from productID and isPremium, and toTextbook then copies it into the result.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.Textbook

/**
 * The field sectionName is read and written under the key "subjectCategoryName" for both Firestore
 * and kotlinx serialization.
 */
@Serializable
data class FirestoreTextbook(
    @DocumentId val id: String? = null,
    val title: String = "",
    val shortTitle: String = "",
    @JvmField @PropertyName("subjectCategoryName") @SerialName("subjectCategoryName") val sectionName: String? = null,
    val publishYear: Int = 0,
    val downloadLink: String = "",
    val answerSheetLink: String? = null,
    val mergedExplanationPdfUrl: String? = null,
    val thumbnailCdnUrl: String = "",
    @JvmField val isVisible: Boolean = false,
    @JvmField val isPremium: Boolean? = null,
    val publisher: String = "",
    val subject: String? = null,
    val pages: List<Page>? = null,
    val productID: String? = null,
    val normalPrice: Int? = null,
    val discountedPrice: Int? = null,
    val productDescriptionImageURL: String? = null,
    val productDescription: String? = null,
    val pageCount: Int? = null,
    val previewPDFURL: String? = null,
    val documentPath: String? = null,
    val explanationVideoURL: String? = null
) {
    // Who may open the textbook: buyers of the product, premium users, or everyone
    private val authority: Textbook.Authority = when {
        // A product ID takes precedence, so a premium textbook with productID "abc" becomes
        // Purchaser("abc") rather than PremiumUsers.
        productID != null -> Textbook.Authority.Purchaser(productID)
        // Both a null and a false isPremium fall through to All.
        isPremium == true -> Textbook.Authority.PremiumUsers
        else -> Textbook.Authority.All
    }

    @Serializable
    data class Page(
        val pageNumber: Int = 0,
        val contents: List<PageContent> = mutableListOf()
    )

    /**
     * Only the id is carried into the domain model, where it becomes textbookProblemId; the type
     * is not used in the conversion.
     */
    @Serializable
    data class PageContent(
        val id: String = "",
        val type: String = "",
    )

    /**
     * When id is null, the last path segment is used instead, so "textbooks/abc" gives "abc"; if
     * documentPath is also null, an exception is thrown. Pages become a map keyed by pageNumber,
     * and if two pages share a number, toMap keeps the later one.
     */
    fun toTextbook() = Textbook(
        id = id ?: (documentPath?.split("/")?.last() ?: throw Exception("invalid id")),
        title = title,
        shortTitle = shortTitle,
        sectionName = CSATSection.Name.from(sectionName),
        publishYear = publishYear,
        downloadUrl = downloadLink,
        answerSheetUrl = answerSheetLink,
        mergedExplanationPdfUrl = mergedExplanationPdfUrl,
        thumbnailUrl = thumbnailCdnUrl,
        isVisible = isVisible,
        isPremium = isPremium ?: false,
        publisher = publisher,
        subject = subject,
        pages = pages?.map { page ->
            page.pageNumber to page.contents.map { content ->
                Textbook.Problem(textbookProblemId = content.id)
            }
        }?.toMap(),
        authority = authority,
        productDescriptionImageURL = productDescriptionImageURL,
        productDescription = productDescription,
        pageCount = pageCount,
        previewPDFURL = previewPDFURL,
        explanationVideoURL = explanationVideoURL
    )
}
