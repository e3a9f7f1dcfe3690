package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.DateSerializer

@Serializable
data class UserTextbook(
    val id: String,
    val textbook: Textbook,
    val userId: String,
    val isVisible: Boolean,
    var lastShownPageIndex: Int,
    var lastShownExplanationPageIndex: Int,
    @Serializable(with = DateSerializer::class)
    val createdAt: Date?,
    @Serializable(with = DateSerializer::class)
    val updatedAt: Date?,
    val elapsedSeconds: Int?,
    val userPDFExtensionId: String? = null,
    @Serializable(with = DateSerializer::class)
    val pdfExtensionRequestedAt: Date? = null,
    val requestedTextbookPDFURL: String? = null,
    val requestedExplanationPDFURL: String? = null
) : UserStudyLogSheetData {
    /**
     * Page ids are the user textbook id plus index, e.g. "abc" and 3 give "abc_3"; the index is
     * not range-checked.
     */
    fun getUserTextbookPageId(index: Int): String {
        return "${this.id}_$index"
    }

    /**
     * Uses this record's id, not the textbook's.
     */
    override fun getSheetId() = id
    override fun getTitle() = textbook.title
    /**
     * Null when the textbook has no section name.
     */
    override fun getSectionCode() = textbook.sectionName?.code
}
