/*
 * Serializable record of a user's page and explanation deltas for one PDF extension, optionally
 * carrying the referenced extension itself.
 */
package kr.bradelio.orzocsat.domain.model.pdfExtension

import kotlinx.serialization.Serializable

@Serializable
data class UserPDFExtension(
    val userPDFExtensionId: ID,
    val pdfExtensionId: String,
    val pdfExtensionReference: PDFExtension? = null,
    val userPLSId: String,
    val pdfPageDelta: Int,
    val explanationPageDelta: Int
) {
    @Serializable
    data class ID(val id: String)

    /**
     * Null whenever no extension reference is attached.
     */
    val PDFExtensionName get() = pdfExtensionReference?.title
}
