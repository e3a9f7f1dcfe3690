/*
 * Loads and saves the signed-in user's blocks in Firestore. Each user block document references a
 * shared block and keeps its drawing in a subcollection of chunk documents. Loading queries the
 * user's blocks by userALSId and joins each one with its referenced block. It then reads that
 * block's drawing chunks and rebuilds the strokes. Saving updates two fields of the block document
 * and rewrites the drawing as indexed chunks. Both paths read the user id from FirebaseAuth.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kr.bradelio.orzocsat.data.dto.FirestoreBlock
import kr.bradelio.orzocsat.data.dto.FirestoreUserBlock
import kr.bradelio.orzocsat.domain.model.Block
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.repository.UserBlockRepository
import kr.bradelio.orzocsat.util.combineReferencedDocument
import kr.bradelio.orzocsat.util.extension.chunkBlobs
import kr.bradelio.orzocsat.util.extension.splitStrokesToBlobs
import kr.bradelio.orzocsat.util.extension.staleChunks
import kr.bradelio.orzocsat.util.extension.toStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FirestoreUserBlockRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore,
) : UserBlockRepository {

    /**
     * Throws when no user is signed in, because requireNotNull fails on a null uid; the list comes
     * from awaiting the deferred results of combineReferencedDocument.
     */
    override suspend fun getAllUserBlock(userALSId: String): List<UserBlock> {
        return store.collection(ORZOFirestoreCollection.UserBlocks(userId = requireNotNull(auth.uid)))
            .whereEqualTo(FirestoreUserBlock::userALSId.name, userALSId)
            .get()
            .await()
            .combineReferencedDocument(
                documentDTOType = FirestoreUserBlock::class,
                referenceDTOType = FirestoreBlock::class,
                referenceProperty = FirestoreUserBlock::blockRef,
            ) { userBlock, block ->
                val strokeBlobs = store.collection(
                    ORZOFirestoreCollection.UserBlockDrawing(
                        userId = requireNotNull(auth.uid),
                        userBlockId = userBlock.id
                    )
                ).get()
                    .await()
                    .chunkBlobs()

                // The strokes decoded from the reassembled blobs are copied into a mutable list to
                // build the drawing.
                val strokes = strokeBlobs.toStrokes()

                UserBlock.create(
                    dto = userBlock,
                    block = Block.create(block),
                    drawing = ORZODrawing(strokes = strokes.toMutableList())
                )
            }
            .awaitAll()
    }

    /**
     * Any failure, including a missing user or a failed write, is caught by runCatching and
     * returned as a failed Result instead of being thrown.
     */
    override suspend fun saveUserBlock(userBlock: UserBlock): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val uid =
                    if (auth.uid != null) auth.uid!!
                    else throw Exception("invalid user")

                // Firestore update changes only the fields from convertToMap and fails if the
                // document does not exist.
                val updateUserBlock = store.collection(
                    ORZOFirestoreCollection.UserBlocks(userId = uid)
                ).document(userBlock.id)
                    .update(userBlock.convertToMap())
                    .asDeferred()

                // The drawing is stored in chunks, one document per blob, keyed by its index.
                val blobs = userBlock.drawing.splitStrokesToBlobs()
                // Existing chunk documents are fetched so that the ones staleChunks selects, given
                // the new chunk count, can be deleted alongside the writes.
                val stale = store.collection(ORZOFirestoreCollection.UserBlockDrawing(userId = uid, userBlockId = userBlock.id))
                    .get().await()
                    .staleChunks(blobs.size)
                    .map { it.delete().asDeferred() }
                // Each chunk is written with set under its index as the document id, so three
                // blobs go to 0, 1 and 2 and replace earlier content there.
                val updated = blobs
                    .mapIndexed { i, blob ->
                        store.collection(
                            ORZOFirestoreCollection.UserBlockDrawing(
                                userId = uid,
                                userBlockId = userBlock.id
                            )
                        ).document(i.toString())
                            .set(hashMapOf(DATA to blob))
                            .asDeferred()
                    }

                // Every write and delete has already started, and they are awaited together;
                // awaitAll throws on the first failure, while other writes may already have
                // completed.
                listOf(updateUserBlock).plus(updated).plus(stale).awaitAll()
                Unit
            }
        }
    }

    companion object {
        private const val DATA = "data"
    }
}

/**
 * Only updatedAt, stamped by the server at write time, and elapsedSeconds are sent, so other
 * stored fields keep their values.
 */
private fun UserBlock.convertToMap(): Map<String, Any> {
    return mapOf(
        FirestoreUserBlock::updatedAt.name to FieldValue.serverTimestamp(),
        FirestoreUserBlock::elapsedSeconds.name to this.elapsedSeconds
    )
}
