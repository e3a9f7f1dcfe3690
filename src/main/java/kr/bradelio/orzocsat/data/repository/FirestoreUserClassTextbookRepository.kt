/*
 * Loads the signed-in user's visible class textbooks for one organization, pairs each with the
 * class textbook it references, and returns them newest first. The query runs on the IO dispatcher
 * and is awaited, each document's reference is resolved and merged, and any failure comes back as
 * a Result.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.dto.FirestoreClassTextbook
import kr.bradelio.orzocsat.data.dto.FirestoreUserClassTextbook
import kr.bradelio.orzocsat.domain.model.UserClassTextbook
import kr.bradelio.orzocsat.domain.repository.UserClassTextbookRepository
import kr.bradelio.orzocsat.util.combineReferencedDocument

class FirestoreUserClassTextbookRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore,
) : UserClassTextbookRepository {

    override suspend fun getUserClassTextbooks(
        organizationId: String
    ): Result<List<UserClassTextbook>> = withContext(Dispatchers.IO) {
        // A missing auth uid makes requireNotNull throw, and runCatching turns that, or a failed
        // query or merge, into a failed Result instead of an exception.
        runCatching {
            // Both filters must match, so only visible entries whose nested
            // organizationClassroomId.organizationId equals the argument are returned.
            store.collection(ORZOFirestoreCollection.UserTextbooks(requireNotNull(auth.uid)))
                .whereEqualTo("isVisible", true)
                .whereEqualTo("organizationClassroomId.organizationId", organizationId)
                .get()
                .await().documents
                .map { snapshot ->
                    // Resolve each user textbook's referenced class textbook and merge both into one model
                    snapshot.combineReferencedDocument(
                        FirestoreUserClassTextbook::class,
                        FirestoreClassTextbook::class,
                        FirestoreUserClassTextbook::textbookReference,
                    ) { userTextbook, classTextbook ->
                        UserClassTextbook.create(userTextbook, classTextbook)
                    }
                }.sortedByDescending { it.createdAt }
        }
    }
}
