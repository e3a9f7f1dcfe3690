package kr.bradelio.orzocsat.data.dto.pdfExtension

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference

import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFExtension
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension

/**
 * Every field has a default, so missing Firestore fields read as empty strings, false or zero
 * deltas.
 */
data class FirestoreUserPDFExtension(
    @DocumentId
    val id: String? = null,
    val pdfExtensionId: String = "",
    val pdfExtensionReference: DocumentReference? = null,
    val userPLSId: String = "",
    // Exposed as a plain field so Firestore maps it under the name "isVisible"
    @JvmField
    val isVisible: Boolean = false,
    val pdfPageDelta: Int = 0,
    val explanationPageDelta: Int = 0,
) {
    /**
     * Throws when id is null. isVisible and pdfExtensionReference are not copied over; the caller
     * supplies pdfExtension, which becomes the pdfExtensionReference.
     */
    fun toUserPDFExtension(
        pdfExtension: PDFExtension
    ): UserPDFExtension = UserPDFExtension(
        userPDFExtensionId = UserPDFExtension.ID(id ?: throw Exception("invalidate id")),
        pdfExtensionId = pdfExtensionId,
        pdfExtensionReference = pdfExtension,
        userPLSId = userPLSId,
        pdfPageDelta = pdfPageDelta,
        explanationPageDelta = explanationPageDelta,
    )
}
