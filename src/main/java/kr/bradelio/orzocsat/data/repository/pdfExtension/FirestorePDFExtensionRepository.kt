/*
 * Subscribes to live changes of one PDF+ document in Firestore and passes each update to the
 * caller's callback as a Result. The injected helper supplies the document reference, a snapshot
 * listener is attached to it, and each event becomes either a FirestorePDFExtension or a failure.
 * The caller keeps the returned registration and must remove it to stop the updates.
 */
package kr.bradelio.orzocsat.data.repository.pdfExtension

import com.google.firebase.firestore.ListenerRegistration

import javax.inject.Inject

import kotlin.Result

import kr.bradelio.orzocsat.data.dto.pdfExtension.FirestorePDFExtension
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection
import kr.bradelio.orzocsat.domain.repository.pdfExtension.PDFExtensionRepository
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper

class FirestorePDFExtensionRepository @Inject constructor(
    private val store: FirebaseFirestoreHelper
) : PDFExtensionRepository{
    override fun connectPDFExtensionChangedListener(
        pdfExtensionId: String,
        changedEvent: (Result<FirestorePDFExtension>) -> Unit
    ): ListenerRegistration? {
        // Returns null instead of throwing if getting the reference or attaching the listener
        // fails, so callers must check for null.
        return runCatching {
            store.getDocumentRef(ORZOFirestoreCollection.PDFExtension, pdfExtensionId)
                .addSnapshotListener { snapshot, error ->
                    when (error) {
                        null -> {
                            changedEvent(runCatching {
                                // A null snapshot, or a document that cannot be mapped, becomes a
                                // failure Result instead of crashing the listener.
                                snapshot?.toObject(FirestorePDFExtension::class.java) ?: throw Exception("")
                            })
                        }
                        else -> {
                            // The Firestore error itself is dropped, so the callback only sees
                            // this fixed exception.
                            changedEvent(Result.failure(FailPDFExtensionConnection()))
                        }
                    }
                }
        }.getOrNull()
    }
}
