/*
 * Holds one serializable PDF extension record, with its identifier wrapped in a nested ID type.
 */
package kr.bradelio.orzocsat.domain.model.pdfExtension

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.FirestoreTextbook
import kr.bradelio.orzocsat.data.serializer.DateSerializer
import kr.bradelio.orzocsat.domain.model.CSATSection

/**
 * Dates go through DateSerializer; pageCount falls back to 0 and the dates and pages to null when
 * they are absent from the input.
 */
@Serializable
data class PDFExtension(
    val pdfExtensionId: ID,
    val title: String,
    val shortTitle: String,
    val section: CSATSection?,
    val publisher: String,
    val pageCount: Int = 0,
    @Serializable(with = DateSerializer::class)
    val updatedAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val createdAt: Date? = null,
    val pages: List<FirestoreTextbook.Page>? = null
) {
    @Serializable
    data class ID(val id: String)

    /**
     * Has no backing field, so serialization skips it and each read goes through to
     * pdfExtensionId.
     */
    val id: String
        get() = pdfExtensionId.id
}
