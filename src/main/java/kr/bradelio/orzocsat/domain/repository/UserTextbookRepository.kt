/*
 * Declares access to a user's textbook: a callback listener on changes, reads as a Flow or a
 * suspend call, and per-page saves of the last page shown and of drawings.
 */
package kr.bradelio.orzocsat.domain.repository

import com.google.firebase.firestore.ListenerRegistration

import kotlinx.coroutines.flow.Flow

import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbook
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

interface UserTextbookRepository {
    /**
     * This is callback-based rather than Flow-based, and the returned ListenerRegistration is the
     * only handle for detaching. It may be null, so callers must cope with having no handle.
     */
    fun connectUserTextbookChangedListener(
        userTextbookId: String,
        updated: (Result<FirestoreUserTextbook?>) -> Unit
    ) : ListenerRegistration?

    fun getUserTextbook(userTextbookId: String) : Flow<UserTextbook>

    /**
     * This is the suspend counterpart of getUserTextbook and returns a bare value with no Result.
     */
    suspend fun suspendGetUserTextbook(userTextbookId: String) : UserTextbook

    suspend fun saveLastShownPage(userTextbook: UserTextbook): Result<Unit>

    /**
     * Drawings are stored per page index, and data is nullable.
     */
    suspend fun saveORZODrawing(userTextbook: UserTextbook, pageIndex: Int, data: ORZODrawing?): Result<Unit>

    /**
     * A page that has no drawing gives an empty ORZODrawing, never null.
     */
    fun getORZODrawing(userTextbook: UserTextbook, pageIndex: Int): Flow<ORZODrawing>
}
