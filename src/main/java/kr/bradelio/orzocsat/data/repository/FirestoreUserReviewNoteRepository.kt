/*
 * Stores the signed-in user's review notes in a Firestore collection chosen by user id, and
 * returns every outcome as a Result instead of throwing. Each operation first reads the uid from
 * FirebaseAuth, and a missing uid fails the Result. The list query returns only notes whose
 * visibility flag is true, newest first, which matches remove hiding a note instead of deleting
 * it. A note tracks its problems in two arrays, one of ids and one of document references, which
 * addProblem and removeProblem update together.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kr.bradelio.orzocsat.data.dto.FirestoreUserReviewNote
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FirestoreUserReviewNoteRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore
) : UserReviewNoteRepository {
    /**
     * Emits one Result and then completes, and flowOn runs the Firestore call on the IO
     * dispatcher. Firestore usually needs a composite index to filter on isVisible while ordering
     * by createdAt.
     */
    override fun getUserReviewNotes(): Flow<Result<List<UserReviewNote>>> = flow {
        emit(runCatching {
            val userId = auth.uid ?: throw Exception("invalid user")
            return@runCatching store.collection(ORZOFirestoreCollection.UserReviewNotes(userId))
                .whereEqualTo(IS_VISIBLE, true)
                .orderBy(CREATED_AT, Query.Direction.DESCENDING)
                .get()
                .await()
                .documents
                .map {
                    // If any one document fails to map, the whole list Result fails rather than
                    // that document being skipped.
                    val firestoreUserReviewNote = it.toObject(FirestoreUserReviewNote::class.java)
                        ?: throw Exception("Invalid UserReviewNote")
                    firestoreUserReviewNote.toUserReviewNote()
                }
        })
    }.flowOn(Dispatchers.IO)

    override fun create(title: String): Flow<Result<Unit>> = flow {
        emit(runCatching {
            val userId = auth.uid ?: throw Exception("invalid user")
            // Both problem arrays start empty so later arrayUnion and arrayRemove calls have a
            // field to work on. The server sets both timestamps, so the device clock has no effect
            // on createdAt ordering.
            val userReviewNote = mapOf(
                TITLE to title,
                USER_PROBLEMS to listOf<Any>(),
                USER_PROBLEM_IDS to listOf<Any>(),
                IS_VISIBLE to true,
                CREATED_AT to FieldValue.serverTimestamp(),
                UPDATED_AT to FieldValue.serverTimestamp()
            )
            // add creates a document with a generated id, and map { } below drops the returned
            // reference so callers get Unit.
            store.collection(ORZOFirestoreCollection.UserReviewNotes(userId))
                .add(userReviewNote)
                .await()
        }.map { })
    }.flowOn(Dispatchers.IO)

    override fun changeTitle(title: String, userReviewNote: UserReviewNote): Flow<Result<Unit>> =
        flow {
            emit(runCatching {
                val userId = auth.uid ?: throw Exception("invalid user")
                val fields = mapOf(
                    TITLE to title,
                    UPDATED_AT to FieldValue.serverTimestamp()
                )
                // Firestore's update fails when the document does not exist, so a note id that was
                // never created ends in a failed Result.
                store.collection(ORZOFirestoreCollection.UserReviewNotes(userId))
                    .document(userReviewNote.id)
                    .update(fields)
                    .await()
            }.map { })
        }.flowOn(Dispatchers.IO)

    // Soft delete: the note is hidden rather than deleted
    override fun remove(userReviewNote: UserReviewNote): Flow<Result<Unit>> = flow {
        emit(runCatching {
            val userId = auth.uid ?: throw Exception("invalid user")
            val fields = mapOf(
                IS_VISIBLE to false,
                UPDATED_AT to FieldValue.serverTimestamp()
            )
            store.collection(ORZOFirestoreCollection.UserReviewNotes(userId))
                .document(userReviewNote.id)
                .update(fields)
                .await()
        }.map { })
    }.flowOn(Dispatchers.IO)

    private fun getUserProblemDocumentReference(userId: String, userProblemId: String): DocumentReference {
        return store.collection(ORZOFirestoreCollection.UserProblems(userId))
            .document(userProblemId)
    }

    override suspend fun addProblem(userProblemId: String, userReviewNote: UserReviewNote): Result<Void> =
        withContext(Dispatchers.IO) {
            runCatching {
                val userId = auth.uid ?: throw Exception("invalid user")
                // updatedAt is written on every call, even when the problem is already in the note
                // and nothing else changes.
                val map = hashMapOf<String, Any>(UPDATED_AT to FieldValue.serverTimestamp())
                val userProblem = getUserProblemDocumentReference(userId, userProblemId)
                // This check uses the caller's copy of the note. With ids [a], adding a writes
                // only updatedAt. If that copy is stale, arrayUnion still keeps a single copy of
                // each value on the server.
                if (!userReviewNote.userProblemIds.contains(userProblemId)) {
                    map[USER_PROBLEM_IDS] = FieldValue.arrayUnion(userProblemId)
                    map[USER_PROBLEMS] = FieldValue.arrayUnion(userProblem)
                }
                store.collection(ORZOFirestoreCollection.UserReviewNotes(userId))
                    .document(userReviewNote.id)
                    .update(map.toMap())
                    .await()
            }
        }

    override suspend fun removeProblem(userProblemId: String, userReviewNote: UserReviewNote): Result<Void> =
        withContext(Dispatchers.IO) {
            runCatching {
                val userId = auth.uid ?: throw Exception("invalid user")
                val map = hashMapOf<String, Any>(UPDATED_AT to FieldValue.serverTimestamp())
                val userProblem = getUserProblemDocumentReference(userId, userProblemId)
                // This mirrors addProblem: when the id is absent from the caller's copy, only
                // updatedAt is written.
                if (userReviewNote.userProblemIds.contains(userProblemId)) {
                    map[USER_PROBLEM_IDS] = FieldValue.arrayRemove(userProblemId)
                    map[USER_PROBLEMS] = FieldValue.arrayRemove(userProblem)
                }
                store.collection(ORZOFirestoreCollection.UserReviewNotes(userId))
                    .document(userReviewNote.id)
                    .update(map.toMap())
                    .await()
            }
        }

    /**
     * These are the document field names used in writes, and IS_VISIBLE and CREATED_AT also drive
     * the list query, so renaming one breaks reads of existing documents.
     */
    companion object {
        const val TITLE = "title"
        const val USER_PROBLEMS = "userProblems"
        const val USER_PROBLEM_IDS = "userProblemIds"
        const val IS_VISIBLE = "isVisible"
        const val CREATED_AT = "createdAt"
        const val UPDATED_AT = "updatedAt"
    }
}
