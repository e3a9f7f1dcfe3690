/*
 * Keeps a caller informed of one user PDF extension in real time, merged with the PDF extension it
 * points to. Calling invoke connects a Firestore listener on the user record, and the first
 * visible user event adds a second listener on the referenced PDF extension. Each user snapshot is
 * paired with the latest PDF extension, either by the PDF listener or from the cache, and the
 * combined value is sent to updated. A hidden user record sends null and detaches both listeners.
 */
package kr.bradelio.orzocsat.usecase.userPLS

import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFExtension
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension
import kr.bradelio.orzocsat.domain.repository.pdfExtension.PDFExtensionRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository

class UserPDFExtensionRealtimeUpdateUseCase @Inject constructor(
    val userPDFExtensionRepository: UserPDFExtensionRepository,
    val pdfExtensionRepository: PDFExtensionRepository
) {

    /**
     * Listener handles are removed and set to null together, on each new invoke and when the
     * record becomes hidden.
     */
    private var userPDFExtensionListener: ListenerRegistration? = null

    private var pdfExtensionListener: ListenerRegistration? = null

    /**
     * The last PDF extension and combined result are kept so that a later user change can be
     * merged without a new PDF extension event.
     */
    private var cachedPDFExtension: PDFExtension? = null

    private var cachedUserPDFExtension: UserPDFExtension? = null

    operator fun invoke(
        userPDFExtensionId: String? = null,
        updated: (UserPDFExtension?) -> Unit = {}
    ) {
        // Earlier listeners are detached first, so a repeated call replaces the subscription. A
        // null id only detaches and never calls updated.
        userPDFExtensionListener?.remove()
        pdfExtensionListener?.remove()
        userPDFExtensionListener = null
        pdfExtensionListener = null

        if (userPDFExtensionId != null) {
            // This is reassigned on every successful user event, so the PDF listener always merges
            // with the newest user snapshot, not the one seen when it was connected.
            var combineWithLatestUser: ((PDFExtension) -> UserPDFExtension?)? = null
            userPDFExtensionListener =
                userPDFExtensionRepository.connectUserPDFExtensionChangedListener(
                    userPDFExtensionId
                ) {
                    val userPDFExtension = it.getOrNull()
                    // Failed snapshots are skipped and do not reach updated.
                    if (it.exceptionOrNull() == null) {
                        combineWithLatestUser = { extension ->
                            userPDFExtension?.toUserPDFExtension(pdfExtension = extension)
                        }
                        // A hidden extension is reported as null and both listeners are detached
                        if (userPDFExtension != null && !userPDFExtension.isVisible) {
                            updated(null)
                            userPDFExtensionListener?.remove()
                            pdfExtensionListener?.remove()
                            userPDFExtensionListener = null
                            pdfExtensionListener = null
                        } else if (pdfExtensionListener == null) {
                            // The PDF listener is connected once, on the first visible user event;
                            // later user events take the cached branch below.
                            pdfExtensionListener =
                                pdfExtensionRepository.connectPDFExtensionChangedListener(
                                    userPDFExtension?.pdfExtensionId!!
                                ) {
                                    if (it.exceptionOrNull() == null) {
                                        val pdfExtension = it.getOrNull()?.toPDFExtension()
                                        cachedPDFExtension = pdfExtension
                                        cachedUserPDFExtension =
                                            combineWithLatestUser?.invoke(pdfExtension!!)
                                        updated(cachedUserPDFExtension)
                                    }
                                }
                        } else if (cachedPDFExtension != null) {
                            // This runs only after a PDF extension has arrived. Before then, user
                            // changes are not reported directly, and the first PDF event merges
                            // the newest user data.
                            cachedUserPDFExtension = userPDFExtension?.toUserPDFExtension(
                                pdfExtension = cachedPDFExtension!!
                            )
                            updated(cachedUserPDFExtension)
                        }
                    }
                }
        }
    }
}
