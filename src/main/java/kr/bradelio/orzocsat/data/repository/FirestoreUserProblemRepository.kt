/*
 * Stores and reads a signed-in user's problem records in Firestore, including their drawings,
 * review-note tags and grading. Every operation takes the current user id from FirebaseAuth and
 * works only on collections under that user. Most public methods run on Dispatchers.IO inside
 * runCatching, so failures come back as a failed Result. Saves go through the internal save, which
 * starts the field update and the drawing-chunk writes together and then waits for all of them.
 * Review-note lookups first collect problem DocumentReferences and then pass them to
 * loadUserProblemWithExamPaperInfo to build UserReviewNoteViewerMetadata.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.dto.FirestoreExamPaper
import kr.bradelio.orzocsat.data.dto.FirestoreProblem
import kr.bradelio.orzocsat.data.dto.FirestoreUserProblem
import kr.bradelio.orzocsat.data.dto.FirestoreUserReviewNote
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection.UserProblemDrawing
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection.UserProblems
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection.UserReviewNotes
import kr.bradelio.orzocsat.domain.model.ORZOExamPaper
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerMetadata
import kr.bradelio.orzocsat.util.combineReferencedDocument
import kr.bradelio.orzocsat.util.extension.splitStrokesToBlobs
import kr.bradelio.orzocsat.util.extension.staleChunks
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

/**
 * Injected repository. userExamPaperRepository is used to resolve a problem's user exam paper when
 * building viewer metadata. auth and store are internal, so other code in the same module can
 * reach them.
 */
class FirestoreUserProblemRepository @Inject constructor(
    internal val auth: FirebaseAuth,
    internal val store: FirebaseFirestore,
    private val userExamPaperRepository: UserExamPaperRepository,
) : UserProblemRepository {
    /**
     * Plain save: writes only the fields in convertToMap, with no grading data.
     */
    override suspend fun saveUserProblem(userProblem: UserProblem): Result<Unit> = save(userProblem) {
        it.convertToMap()
    }

    /**
     * Same as saveUserProblem, but the fields come from convertToMapWithGradeResult. What changes
     * with fromClass is decided there.
     */
    override suspend fun saveUserProblemWithGradeResult(userProblem: UserProblem, fromClass: Boolean): Result<Unit> {
        return save(userProblem) {
            it.convertToMapWithGradeResult(fromClass)
        }
    }

    /**
     * One-shot Flow form of the plain save: it emits a single Result and completes, and flowOn
     * moves the Firestore work onto IO.
     */
    override fun save(userProblem: UserProblem): Flow<Result<Unit>> = flow {
        emit(save(userProblem) { it.convertToMap() })
    }.flowOn(Dispatchers.IO)

    /**
     * The data lambda chooses which fields are written. Because the document is written with
     * update, not set, a problem document that does not exist yet makes Firestore reject the
     * write, and the call returns a failed Result.
     */
    internal suspend fun save(
        userProblem: UserProblem,
        data: (UserProblem) -> Map<String, Any?>,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching<Unit> {
            // When no user is signed in, requireNotNull throws IllegalArgumentException, which
            // runCatching turns into a failed Result before anything is written.
            val userId = requireNotNull(auth.uid)
            // Writes are collected as Deferreds instead of being awaited one at a time, so the
            // field update, chunk deletions and chunk writes run concurrently.
            val deferredTasks = mutableListOf<Deferred<Void?>>()
            store.collection(UserProblems(userId))
                .document(userProblem.id)
                .update(data(userProblem))
                .asDeferred()
                .also(deferredTasks::add)
            // Each drawing chunk is stored as its own document, keyed by its index
            val blobs = userProblem.drawing.splitStrokesToBlobs()
            // Awaits a read of the existing chunk documents, then deletes the ones that
            // staleChunks selects for the new chunk count. This read finishes before any new chunk
            // write is queued.
            store.collection(UserProblemDrawing(userId, userProblem.id))
                .get().await()
                .staleChunks(blobs.size)
                .forEach { it.delete().asDeferred().also(deferredTasks::add) }
            // Chunk documents are named by their index and written with set, so they are replaced
            // whole; three blobs produce documents 0, 1 and 2.
            blobs.forEachIndexed { index, blob ->
                store.collection(UserProblemDrawing(auth.uid!!, userProblem.id))
                    .document(index.toString())
                    .set(hashMapOf(DATA to blob))
                    .asDeferred()
                    .also(deferredTasks::add)
            }
            // awaitAll throws on the first failed write, which makes the Result a failure. Writes
            // that already finished are not undone, so a failure can leave fields and chunks
            // partly updated.
            deferredTasks.awaitAll()
        }
    }

    /**
     * Wraps getUserProblems, which throws, so that collectors receive its errors as a failed
     * Result.
     */
    override fun getAllUserProblem(userExamPaper: UserExamPaper): Flow<Result<List<UserProblem>>> {
        return flow {
            emit(runCatching { getUserProblems(userExamPaper) })
        }.flowOn(Dispatchers.IO)
    }

    private fun getUserProblemDocumentReference(userId: String, userProblemId: String): DocumentReference {
        return store.collection(UserProblems(userId)).document(userProblemId)
    }

    /**
     * Queries this user's problems for one exam paper. combineReferencedDocument pairs each
     * FirestoreUserProblem with the FirestoreProblem it references through userProblemRefProperty
     * and builds each UserProblem with buildUserProblem. The resulting Deferreds are then awaited
     * together.
     */
    override suspend fun getUserProblems(userExamPaper: UserExamPaper): List<UserProblem> {
        // This method does not use runCatching, so the missing-user exception and any Firestore
        // error reach the caller directly.
        if (auth.uid == null) throw Exception("invalid user")
        return store.collection(UserProblems(auth.uid!!))
            .whereEqualTo(USER_EXAM_PAPER_ID, userExamPaper.id)
            .get()
            .await()
            .combineReferencedDocument(
                FirestoreUserProblem::class,
                FirestoreProblem::class,
                userProblemRefProperty,
                { userProblem, problem -> buildUserProblem(userExamPaper, userProblem, problem) },
            )
            .awaitAll()
    }

    override suspend fun update(
        userProblemId: String,
        userReviewNoteIdList: List<String>,
        problemTagList: List<ReviewNoteProblemTag>,
    ): Result<Void> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val userId = auth.uid ?: throw Exception("invalid user")
                val reference = getUserProblemDocumentReference(userId, userProblemId)
                // A problem counts as tagged only when both lists are non-empty; one tag with no
                // review-note ids gives false.
                val isTagged = problemTagList.isNotEmpty() && userReviewNoteIdList.isNotEmpty()
                // Replaces both arrays wholesale rather than merging them. It also clears tags to
                // an empty map and stamps tagUpdatedAt with the server time.
                reference.update(
                    mapOf(
                        REVIEW_NOTE_TAGS to problemTagList.map { it.firestoreData },
                        USER_REVIEW_NOTE_IDS to userReviewNoteIdList,
                        IS_TAGGED to isTagged,
                        TAG_UPDATED_AT to FieldValue.serverTimestamp(),
                        TAGS to mapOf<String, Any>(),
                    ),
                ).await()
            }
        }
    }

    override suspend fun getReviewNoteProblems(userReviewNote: UserReviewNote): Result<UserReviewNoteViewerMetadata> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val userId = auth.uid ?: throw Exception("invalid user")
                // A missing review-note document or a null userProblems field both end in the
                // "invalid firestore data" failure.
                val problemReferences = store.collection(UserReviewNotes(userId))
                    .document(userReviewNote.id)
                    .get()
                    .await()
                    .toObject(FirestoreUserReviewNote::class.java)
                    ?.userProblems
                    ?: throw Exception("invalid firestore data")
                getUserProblemWithExamPaperInfo(userId, problemReferences)
            }
        }
    }

    private suspend fun getUserProblemWithExamPaperInfo(
        userId: String,
        references: List<DocumentReference>,
    ): UserReviewNoteViewerMetadata {
        return withContext(Dispatchers.IO) {
            loadUserProblemWithExamPaperInfo(references, userId)
        }
    }

    /**
     * Builds metadata for a single problem. It fetches the user exam paper and then the source
     * exam paper one after the other, and keys the map by the user exam paper's id.
     */
    internal suspend fun loadUserExamPaperWithUserProblem(
        dto: FirestoreUserProblem,
        referenceDTO: FirestoreProblem,
        drawing: ORZODrawing,
    ): UserReviewNoteViewerMetadata {
        return withContext(Dispatchers.IO) {
            val userExamPaper = userExamPaperRepository.getUserExamPaper(dto.userExamPaperId)
            val sourceExamPaper = getSourceExamPaper(referenceDTO.sourceExamPaperId)
            val userProblem = dto.toUserProblem(
                referenceDTO,
                userExamPaper.examPaper,
                sourceExamPaper,
                drawing,
            )
            UserReviewNoteViewerMetadata(
                listOf(userProblem),
                mapOf(userExamPaper.id to userExamPaper),
            )
        }
    }

    /**
     * Throws when the exam paper document is missing or cannot be mapped. There is no runCatching
     * here, so the error propagates to the caller.
     */
    internal suspend fun getSourceExamPaper(sourceExamPaperId: String): ORZOExamPaper {
        return withContext(Dispatchers.IO) {
            val sourceExamPaperDTO = store.collection(ORZOFirestoreCollection.ExamPapers)
                .document(sourceExamPaperId).get()
                .await()
                .toObject(FirestoreExamPaper::class.java)
                ?: throw Exception("invalid source examPaper")
            ORZOExamPaper.create(sourceExamPaperDTO)
        }
    }

    /**
     * Selects the user's visible problems whose reviewNoteTags array contains this tag's
     * firestoreData. Only the document references are kept; full loading happens afterwards.
     */
    override suspend fun getFilteredUserProblems(problemTag: ReviewNoteProblemTag): Result<UserReviewNoteViewerMetadata> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val userId = auth.uid ?: throw Exception("invalid user")
                val references = store.collection(UserProblems(userId))
                    .whereEqualTo(USER_ID, userId)
                    .whereEqualTo(IS_VISIBLE, true)
                    .whereArrayContains(REVIEW_NOTE_TAGS, problemTag.firestoreData)
                    .get()
                    .await()
                    .documents
                    .map { snapshot -> snapshot.reference }
                getUserProblemWithExamPaperInfo(userId, references)
            }
        }
    }

    override suspend fun removeReviewNote(
        userProblemId: String,
        userReviewNote: UserReviewNote,
    ): Result<Void> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val userId = auth.uid ?: throw Exception("invalid user")
                // arrayRemove drops only this note id and leaves the array unchanged if the id is
                // absent. reviewNoteTags and isTagged are not updated, so they can go stale
                // relative to the remaining ids.
                getUserProblemDocumentReference(userId, userProblemId).update(
                    mapOf(
                        USER_REVIEW_NOTE_IDS to FieldValue.arrayRemove(userReviewNote.id),
                        TAG_UPDATED_AT to FieldValue.serverTimestamp(),
                    ),
                ).await()
            }
        }
    }

    override suspend fun gradeUserProblems(
        userProblems: List<UserProblem>,
        fromClass: Boolean,
    ): Result<Unit> {
        // coroutineScope makes this call wait for any coroutines started by
        // gradeUserProblemsBlock. A failure in one of them cancels the others and is then caught
        // by runCatching.
        return runCatching {
            coroutineScope {
                gradeUserProblemsBlock(userProblems, this@FirestoreUserProblemRepository, fromClass)
            }
        }
    }

    /**
     * Field names used in queries and updates. They must match the keys stored in the Firestore
     * documents, or the whereEqualTo and whereArrayContains filters will match nothing.
     */
    companion object {
        const val USER_EXAM_PAPER_ID = "userExamPaperId"
        const val USER_ID = "userId"
        const val USER_REVIEW_NOTE_IDS = "userReviewNoteIds"
        const val IS_VISIBLE = "isVisible"
        const val REVIEW_NOTE_TAGS = "reviewNoteTags"
        const val IS_TAGGED = "isTagged"
        const val TAG_UPDATED_AT = "tagUpdatedAt"
        const val DATA = "data"
        const val TAGS = "tags"
    }
}
