/*
 * Persists and loads a user's passages in Firestore, keeping each passage's drawing as a
 * subcollection of blob documents under the signed-in user's path. Saving refreshes the passage
 * document, queues deletes for the chunk documents that staleChunks picks for the new blob count,
 * and writes every blob by index, then awaits all of these together. Loading queries or fetches
 * passage documents, joins each one with the passage that passageRef points to, and rebuilds its
 * drawing from the chunk subcollection. Every method needs a signed-in user and fails when
 * auth.uid is null.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.dto.FirestorePassage
import kr.bradelio.orzocsat.data.dto.FirestoreUserPassage
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository
import kr.bradelio.orzocsat.util.combineReferencedDocument
import kr.bradelio.orzocsat.util.extension.chunkBlobs
import kr.bradelio.orzocsat.util.extension.splitStrokesToBlobs
import kr.bradelio.orzocsat.util.extension.staleChunks
import kr.bradelio.orzocsat.util.extension.toStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

/**
 * Only a server timestamp is written, so saving refreshes updatedAt and leaves the passage's other
 * stored fields as they are.
 */
private fun UserPassage.convertToMap(): Map<String, Any> = mapOf(
    "updatedAt" to FieldValue.serverTimestamp()
)

/**
 * The Flow methods emit one value each and run upstream on Dispatchers.IO.
 */
class FirestoreUserPassageRepository @Inject constructor(
  private val auth: FirebaseAuth,
  private val store: FirebaseFirestore
) :
  UserPassageRepository {
  // Firestore's update fails on a missing document, so the passage document must already exist;
  // any failed write makes the single emitted Result a failure.
  override fun save(userPassage: UserPassage): Flow<Result<Unit>> = flow {
    emit(runCatching {
      val uid = auth.uid ?: throw Exception("invalid user")
      // Collects one Deferred per write so they all run at once, and awaitAll surfaces the first
      // failure.
      buildList {
        add(
          store.collection(ORZOFirestoreCollection.UserPassages(uid))
            .document(userPassage.id)
            .update(userPassage.convertToMap()).asDeferred()
        )
        // The drawing is stored in chunks, one document per blob, keyed by its index.
        val blobs = userPassage.drawing.splitStrokesToBlobs()
        // Existing chunks are read and awaited first; with, say, 3 new blobs, staleChunks(3)
        // decides which of the older documents get a delete queued.
        store.collection(ORZOFirestoreCollection.UserPassageDrawing(uid, userPassage.id))
          .get().await()
          .staleChunks(blobs.size)
          .forEach { add(it.delete().asDeferred()) }
        // The writes use set, so documents 0 to n-1 are created or fully overwritten, each with
        // its blob under the DATA field.
        blobs.forEachIndexed { index, blob ->
          add(
            store.collection(ORZOFirestoreCollection.UserPassageDrawing(uid, userPassage.id))
              .document(index.toString())
              .set(hashMapOf(DATA to blob)).asDeferred()
          )
        }
      }.awaitAll()
    }.map { })
  }.flowOn(Dispatchers.IO)

  // Does the same writes as save, but returns the Result directly instead of through a Flow.
  override suspend fun saveUserPassage(userPassage: UserPassage): Result<Unit> =
    withContext(Dispatchers.IO) {
      runCatching {
        val uid = auth.uid ?: throw Exception("invalid user")
        buildList {
          add(
            store.collection(ORZOFirestoreCollection.UserPassages(uid))
              .document(userPassage.id)
              .update(userPassage.convertToMap())
              .asDeferred()
          )
          val blobs = userPassage.drawing.splitStrokesToBlobs()
          store.collection(ORZOFirestoreCollection.UserPassageDrawing(uid, userPassage.id))
            .get().await()
            .staleChunks(blobs.size)
            .forEach { add(it.delete().asDeferred()) }
          blobs.forEachIndexed { index, blob ->
            add(
              store.collection(ORZOFirestoreCollection.UserPassageDrawing(uid, userPassage.id))
                .document(index.toString())
                .set(hashMapOf(DATA to blob)).asDeferred()
            )
          }
        }.awaitAll()
        // Discards the list of write results so that the Result carries Unit.
        Unit
      }
    }

  // Filters this user's passages by exam paper id and joins each with its referenced passage; each
  // joined item also awaits its own drawing fetch, and awaitAll waits for every combined result.
  override fun getAllUserPassage(userExamPaper: UserExamPaper): Flow<Result<List<UserPassage>>> = flow {
    emit(runCatching {
      val uid = auth.uid ?: throw Exception("invalid user")
      store.collection(ORZOFirestoreCollection.UserPassages(uid))
        .whereEqualTo(USER_EXAM_PAPER_ID, userExamPaper.id)
        .get()
        .await()
        .combineReferencedDocument(
          FirestoreUserPassage::class,
          FirestorePassage::class,
          FirestoreUserPassage::passageRef
        ) { userPassage, passage ->
          userPassage.toUserPassage(
            passage,
            userExamPaper.examPaper,
            store.collection(
              ORZOFirestoreCollection.UserPassageDrawing(auth.uid!!, userPassage.id ?: throw Exception("invalid passage"))
            )
              .get().await()
              .chunkBlobs().toStrokes().let { ORZODrawing(ArrayList(it)) }
          )
        }
        .awaitAll()
    })
  }.flowOn(Dispatchers.IO)

  // Unlike getAllUserPassage, this method throws failures instead of wrapping them, and it does
  // not switch dispatcher.
  override suspend fun getUserPassages(userExamPaper: UserExamPaper): List<UserPassage> =
    auth.uid.let { uid ->
      store.collection(ORZOFirestoreCollection.UserPassages(uid ?: throw Exception("invalid user")))
        .whereEqualTo(USER_EXAM_PAPER_ID, userExamPaper.id)
        .get()
        .await()
        .combineReferencedDocument(
          FirestoreUserPassage::class,
          FirestorePassage::class,
          FirestoreUserPassage::passageRef
        ) { userPassage, passage ->
          userPassage.toUserPassage(
            passage,
            userExamPaper.examPaper,
            store.collection(
              ORZOFirestoreCollection.UserPassageDrawing(auth.uid!!, userPassage.id ?: throw Exception("invalid passage"))
            )
              .get().await()
              .chunkBlobs().toStrokes().let { ORZODrawing(ArrayList(it)) }
          )
        }
        .awaitAll()
    }

  // Reads one document by id; the drawing is loaded from the chunk subcollection keyed by the
  // given userPassageId.
  override suspend fun getUserPassage(userPassageId: String, userExamPaper: UserExamPaper): UserPassage =
    withContext(Dispatchers.IO) {
      val uid = auth.uid ?: throw Exception("invalid user")
      store.collection(ORZOFirestoreCollection.UserPassages(uid))
        .document(userPassageId)
        .get().await()
        .combineReferencedDocument(
          FirestoreUserPassage::class,
          FirestorePassage::class,
          FirestoreUserPassage::passageRef
        ) { userPassage, passage ->
          userPassage.toUserPassage(
            passage,
            userExamPaper.examPaper,
            store.collection(
              ORZOFirestoreCollection.UserPassageDrawing(uid, userPassageId)
            )
              .get().await()
              .chunkBlobs().toStrokes().let { ORZODrawing(ArrayList(it)) }
          )
        }
    }

  // Goes through the problems in order, looks up each problem's paper and fetches its passages
  // concurrently; coroutineScope returns only after every fetch ends, and the results are then
  // appended in id order. Ids shared between problems are fetched and listed again, and a missing
  // paper or any failed fetch makes the whole Result a failure.
  override suspend fun getReviewNotePassages(
    userProblems: List<UserProblem>,
    associatedExamPapers: Map<String, UserExamPaper>
  ): Result<List<UserPassage>> = withContext(Dispatchers.IO) {
    runCatching {
      buildList {
        userProblems.forEach { problem ->
          (associatedExamPapers[problem.userExamPaperId] ?: throw Exception("invalid UserExamPaper")).let { paper ->
            buildList {
              coroutineScope {
                addAll(problem.userPassageIds.map { userPassageId ->
                  async {
                    getUserPassage(userPassageId, paper)
                  }
                })
              }
            }.also { addAll(it.awaitAll()) }
          }
        }
      }
    }
  }

  companion object {
    /**
     * Names the field that holds the blob in each chunk document; USER_EXAM_PAPER_ID names the
     * field that passage queries filter on.
     */
    const val DATA = "data"
    const val USER_EXAM_PAPER_ID = "userExamPaperId"
  }
}
