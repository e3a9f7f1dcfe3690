/*
 * Turns a search record decoded with kotlinx.serialization into the domain PDFExtension, wrapping
 * objectID as its ID.
 */
package kr.bradelio.orzocsat.data.dto.pdfExtension

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFExtension

/**
 * No parameter has a default, so decoding throws if any field is missing from the record.
 */
@Serializable
data class AlgoliaPDFExtension(
    val objectID: String,
    val path: String,
    val title: String,
    val shortTitle: String,
    val section: CSATSection,
    val publisher: String,
    val isVisible: Boolean
) {
    fun toPDFExtensionItem(): PDFExtension {
        return PDFExtension(
            PDFExtension.ID(objectID),
            title,
            shortTitle,
            section,
            publisher
        )
    }
}
