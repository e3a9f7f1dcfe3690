/*
 * Reads and updates the signed-in user's mock exam records in Firestore. Reading keeps visible
 * records for one organization, joins each with the class exam it references, and sorts newest
 * first. Submitting writes a score and server timestamps to one record, returning any failure as a
 * Result.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreClassMockExam
import kr.bradelio.orzocsat.data.dto.FirestoreUserClassMockExam
import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.domain.repository.UserClassMockExamRepository
import kr.bradelio.orzocsat.util.tryToCombineReferencedDocument
import javax.inject.Inject

class FirestoreUserClassMockExamRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore,
) : UserClassMockExamRepository {
    override suspend fun getUserClassMockExams(
        organizationId: String
    ): List<UserClassMockExam> {
        // With no signed-in user, requireNotNull throws here directly to the caller, unlike in
        // submit.
        return store
            .collection(ORZOFirestoreCollection.UserMockExams(requireNotNull(auth.uid)))
            .whereEqualTo("isVisible", true)
            .whereEqualTo(
                "organizationClassroomId.organizationId",
                organizationId
            )
            .get()
            .await()
            .documents
            .mapNotNull {
                // mapNotNull drops any document for which the join returns null.
                it.tryToCombineReferencedDocument(
                    FirestoreUserClassMockExam::class,
                    FirestoreClassMockExam::class,
                    FirestoreUserClassMockExam::mockExamReference,
                    { userExam, classExam -> UserClassMockExam.create(userExam, classExam) },
                )
            }
            .sortedByDescending { it.createdAt } // newest first
    }

    override suspend fun submit(userMockExamId: String, score: Int): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // runCatching turns a missing uid or a failed write into a failure Result.
            runCatching {
                // The server sets both timestamps, so they do not depend on the device clock.
                val map = mapOf(
                    "userScore" to score,
                    "submittedAt" to FieldValue.serverTimestamp(),
                    "updatedAt" to FieldValue.serverTimestamp(),
                )
                store.collection(ORZOFirestoreCollection.UserMockExams(requireNotNull(auth.uid)))
                    .document(userMockExamId)
                    .update(map)
                    .await()
                // The awaited Task yields Void, so Unit gives the Result<Unit> type.
                Unit
            }
        }
    }
}
