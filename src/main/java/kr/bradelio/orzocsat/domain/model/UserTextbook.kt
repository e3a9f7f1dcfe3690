/*
 * Holds one user's copy of a textbook, with reading positions, dates and PDF-extension request
 * fields, and exposes its id, title and section code as study-log sheet data.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.DateSerializer

/**
 * A null receiver gives false, because isMyPDF returns false first.
 */
fun UserTextbook?.hasPDFExtension(): Boolean = isMyPDF() && this?.userPDFExtensionId != null

fun UserTextbook?.isMyPDF(): Boolean = this?.textbook?.isMyPDF() ?: false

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
     * Joins this id and the index with an underscore; id "abc" and index 3 give "abc_3".
     */
    fun getUserTextbookPageId(index: Int): String {
        return "${this.id}_$index"
    }

    override val sheetId get() = id
    override val title get() = textbook.title
    override val sectionCode get() = textbook.sectionName?.code
}
