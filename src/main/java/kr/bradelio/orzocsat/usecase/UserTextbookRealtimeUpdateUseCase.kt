/*
 * Keeps a caller updated with live Firestore data, either for a user textbook joined with its
 * textbook or for a textbook alone. Each invoke call detaches both earlier listeners and clears
 * the caches first, so only the latest call delivers updates. User textbook snapshots are cached,
 * and the textbook listener combines the newest one with each textbook into the UserTextbook
 * passed to updated.
 */
package kr.bradelio.orzocsat.usecase

import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbook
import kr.bradelio.orzocsat.domain.model.Textbook
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.repository.TextbookRepository
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository

class UserTextbookRealtimeUpdateUseCase @Inject constructor(
    private val userTextbookRepository: UserTextbookRepository,
    private val textbookRepository: TextbookRepository
) {
    /**
     * Holds the newest user textbook snapshot so that the textbook listener, which may fire later,
     * can convert it.
     */
    var cacheFireStoreUserTextbook: FirestoreUserTextbook? = null
    var cachedTextbook: Textbook? = null
    var cachedUserTextbook: UserTextbook? = null

    /**
     * Kept so the next invoke can detach it; textbookListener being null also means no textbook
     * listener is attached yet.
     */
    private var userTextbookListener: ListenerRegistration? = null
    private var textbookListener: ListenerRegistration? = null

    operator fun invoke(
        userTextbookId: String? = null,
        textbookId: String? = null,
        updated: (UserTextbook?, Textbook?) -> Unit = { _, _ -> }
    ): Unit {
        userTextbookListener?.remove()
        textbookListener?.remove()
        userTextbookListener = null
        textbookListener = null
        cachedUserTextbook = null
        cachedTextbook = null
        cacheFireStoreUserTextbook = null

        // A userTextbookId wins: if both ids are given, the textbookId argument is ignored and the
        // id is read from the snapshot.
        if (userTextbookId != null) {
            userTextbookListener = userTextbookRepository.connectUserTextbookChangedListener(userTextbookId) { result ->
                result.onSuccess { fireStoreUserTextbook ->
                    cacheFireStoreUserTextbook = fireStoreUserTextbook

                    // The textbook listener is attached once; later user textbook changes reuse the cached textbook
                    if (textbookListener == null) {
                        // Throws IllegalStateException inside the callback if the snapshot has no
                        // textbookId.
                        val textbookId = checkNotNull(cacheFireStoreUserTextbook?.textbookId)
                        textbookListener = textbookRepository.connectTextbookChangedListener(textbookId) { result ->
                            result.onSuccess { firestoreTextbook ->
                                if (firestoreTextbook != null) {
                                    cachedTextbook = firestoreTextbook.toTextbook()
                                    cachedUserTextbook = checkNotNull(cacheFireStoreUserTextbook).toUserTextbook(checkNotNull(cachedTextbook))
                                    cachedUserTextbook?.let { updated(it, cachedTextbook) }
                                }
                            }
                        }
                    } else {
                        // Before the first textbook arrives nothing is sent here; the textbook
                        // listener later combines the newest cached snapshot.
                        cachedTextbook?.let { textbook ->
                            cachedUserTextbook = cacheFireStoreUserTextbook?.toUserTextbook(textbook)
                            updated(cachedUserTextbook, textbook)
                        }
                    }
                }
            }
        } else if (textbookId != null) {
            // In this mode updated always gets null for the user textbook, and null snapshots and
            // failures are dropped.
            textbookListener = textbookRepository.connectTextbookChangedListener(textbookId) { result ->
                result.onSuccess { firestoreTextbook ->
                    if (firestoreTextbook != null) {
                        cachedTextbook = firestoreTextbook.toTextbook()
                        updated(null, cachedTextbook)
                    }
                }
            }
        }
    }
}
