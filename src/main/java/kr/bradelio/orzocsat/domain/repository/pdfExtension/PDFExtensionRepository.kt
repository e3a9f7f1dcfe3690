/*
 * Declares a callback listener on one PDF extension that delivers each change as a Result and
 * returns a nullable registration handle.
 */
package kr.bradelio.orzocsat.domain.repository.pdfExtension

import com.google.firebase.firestore.ListenerRegistration

import kr.bradelio.orzocsat.data.dto.pdfExtension.FirestorePDFExtension

interface PDFExtensionRepository {

    fun connectPDFExtensionChangedListener(
        pdfExtensionId: String,
        changedEvent: (Result<FirestorePDFExtension>) -> Unit
    ) : ListenerRegistration?
}
