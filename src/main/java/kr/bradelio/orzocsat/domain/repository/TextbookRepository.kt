/*
 * Reads a textbook's problems, where problemIds may be null, listens for textbook changes, and
 * checks whether the textbook has problems.
 */
package kr.bradelio.orzocsat.domain.repository

import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.data.dto.FirestoreTextbook
import kr.bradelio.orzocsat.domain.model.TextbookProblem

interface TextbookRepository {
    fun getTextbookProblems(textbookId: String, problemIds: List<String>?): Flow<List<TextbookProblem>>
    /**
     * The caller owns the returned ListenerRegistration and must remove it to stop receiving
     * updates.
     */
    fun connectTextbookChangedListener(textbookId: String, updated: (Result<FirestoreTextbook?>) -> Unit): ListenerRegistration
    fun checkTextbookProblemExistence(textbookId: String): Flow<Boolean>
}
