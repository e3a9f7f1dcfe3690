/*
 * Reads and writes a user's textbook records and per-page drawings in Firestore. A textbook read
 * joins the user textbook document with the textbook it references, and a snapshot listener
 * reports raw document changes. A page drawing is stored as one blob on the page document. When
 * the split leaves extra blobs, they are stored as numbered chunk documents in a drawing
 * subcollection, and reads join all the blobs back into strokes. A save writes the page and its
 * chunks concurrently and deletes stale chunks, and a read of an older page moves its drawingData
 * into drawingDataAndroid.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Blob
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.base.ORZOConstants
import kr.bradelio.orzocsat.data.dto.FirestoreTextbook
import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbook
import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbookDrawingData
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper
import kr.bradelio.orzocsat.util.combineReferencedDocument
import kr.bradelio.orzocsat.util.extension.chunkBlobs
import kr.bradelio.orzocsat.util.extension.splitStrokesToBlobs
import kr.bradelio.orzocsat.util.extension.staleChunks
import kr.bradelio.orzocsat.util.extension.toStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

/**
 * Textbook lookups and the listener build their path from the signed-in uid. Drawing and progress
 * paths instead use the userId carried by the UserTextbook that is passed in.
 */
class FirestoreUserTextbookRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestoreHelper,
) : UserTextbookRepository {
    companion object {
        /**
         * The field name under which each chunk document in the drawing subcollection holds its
         * blob.
         */
        const val DATA = "data"
    }

    /**
     * A cold flow with a single emission: the lookup runs on collection, so its exceptions reach
     * the collector.
     */
    override fun getUserTextbook(userTextbookId: String): Flow<UserTextbook> = flow {
        emit(suspendGetUserTextbook(userTextbookId))
    }

    override suspend fun suspendGetUserTextbook(userTextbookId: String): UserTextbook {
        // With no signed-in user this throws instead of emitting anything.
        val uid = auth.uid ?: throw Exception("invalid user")
        val document = store.get(ORZOFirestoreCollection.UserTextbooks(uid), userTextbookId)
        // A null from either the document lookup or the join with the referenced textbook ends in
        // the Not Found exception.
        return document?.combineReferencedDocument(FirestoreUserTextbook::class, FirestoreTextbook::class, FirestoreUserTextbook::textbookReference) { userTextbookDoc, textbookDoc ->
            userTextbookDoc.toUserTextbook(textbookDoc.toTextbook())
        } ?: throw Exception("Not Found UserTextbook")
    }

    override fun connectUserTextbookChangedListener(
        userTextbookId: String,
        updated: (Result<FirestoreUserTextbook?>) -> Unit,
    ): ListenerRegistration? {
        // With no signed-in user, no listener is attached and callers receive null instead of a
        // registration.
        val uid = auth.uid ?: return null
        return store.getDocumentRef(ORZOFirestoreCollection.UserTextbooks(uid), userTextbookId)
            .addSnapshotListener { value, error ->
                if (error != null) {
                    // Returning here keeps a listener error from also producing a success
                    // callback.
                    updated(Result.failure(error))
                    return@addSnapshotListener
                }
                val userTextbook =
                    kotlin.runCatching {
                        // A listener error reports a failure, and a missing snapshot reports
                        // success(null). A failed conversion also reports a failure.
                        value?.toObject(FirestoreUserTextbook::class.java)
                    }
                updated(userTextbook)
            }
    }

    override fun getORZODrawing(userTextbook: UserTextbook, pageIndex: Int): Flow<ORZODrawing> = flow {
        val blobs = mutableListOf<Blob>()
        val userTextbookId = userTextbook.id
        val userId = userTextbook.userId
        // The page document id for pageIndex. It names the page document and is also the parent of
        // that page's chunk subcollection.
        val documentPath = userTextbook.getUserTextbookPageId(pageIndex)
        store.get(ORZOFirestoreCollection.UserTextbookPage(userId, userTextbookId), documentPath)?.let { document ->
            val drawingData = document.toObject(FirestoreUserTextbookDrawingData::class.java)
            // Legacy pages only carry drawingData; move it into drawingDataAndroid
            if (drawingData?.isExceeding != null && drawingData.drawingData != null && drawingData.drawingDataAndroid == null) {
                // The old blob is added before the migration write. Because the in-memory
                // drawingDataAndroid stays null, the later check does not add the same blob a
                // second time.
                val drawingDataAndroid = drawingData.drawingData!!
                blobs.add(drawingDataAndroid)
                // The migration write is awaited inside the flow, so the emit waits until it
                // finishes, and a failure of this write ends the flow with that error.
                migrateDrawingData(
                    userId = userId,
                    userTextbookId = userTextbookId,
                    documentPath = userTextbook.getUserTextbookPageId(pageIndex),
                    drawingDataAndroid = drawingData.drawingData,
                )
            }

            drawingData?.drawingDataAndroid?.let {
                blobs.add(it)
            }

            // The page blob is already in the list, so the chunk blobs follow it in that order.
            // Chunks are only read when the flag is true.
            if (drawingData?.isExceeding == true) {
                val more = getDrawingDataFromCollection(userId, userTextbookId, documentPath)
                blobs.addAll(more)
            }
        }

        // When the page document is missing, the list stays empty and the flow emits an empty
        // drawing.
        emit(ORZODrawing(ArrayList(blobs.toStrokes())))
    }.flowOn(Dispatchers.IO)

    private suspend fun migrateDrawingData(
        userId: String,
        userTextbookId: String,
        documentPath: String,
        drawingDataAndroid: Blob?,
    ) {
        // A merge write that sets drawingData to null and puts the blob in drawingDataAndroid.
        // Other fields, such as isExceeding and index, are left as they are.
        val setHash = mapOf(
            FirestoreUserTextbookDrawingData::drawingData.name to null,
            FirestoreUserTextbookDrawingData::drawingDataAndroid.name to drawingDataAndroid,
        )
        store.set(
            ORZOFirestoreCollection.UserTextbookPage(userId, userTextbookId),
            documentPath,
            setHash,
            SetOptions.merge(),
        )
    }

    private suspend fun getDrawingDataFromCollection(
        userId: String,
        userTextbookId: String,
        userTextbookPageId: String,
    ): List<Blob> = withContext(Dispatchers.IO) {
        // A null collection result becomes an empty list, so the read still returns the page blob
        // alone.
        val drawingBlobs =
            store
                .get(
                    where =
                        ORZOFirestoreCollection.UserTextbookPageDrawing(userId, userTextbookId, userTextbookPageId),
                )
                ?.chunkBlobs()
                ?: emptyList()
        drawingBlobs
    }

    override suspend fun saveORZODrawing(
        userTextbook: UserTextbook,
        pageIndex: Int,
        data: ORZODrawing?,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        kotlin.runCatching<Unit> { coroutineScope {
            val deferreds = mutableListOf<Deferred<Unit>>()
            val userTextbookId = userTextbook.id
            val userId = userTextbook.userId
            val userTextbookPageId = userTextbook.getUserTextbookPageId(pageIndex)
            // A null drawing gives (null, null), so isExceeding is false and the page is saved
            // with a null drawingDataAndroid.
            val (drawingDataAndroid, drawingBlobs) = data?.splitStrokesToBlobs(documentMinSize = ORZOConstants.USER_TEXTBOOK_DOCUMENT_MIN_BYTE_SIZE) ?: Pair(null, null)
            val isExceeding = drawingBlobs?.isNotEmpty() ?: false
            val firestoreUserTextbookDrawing = FirestoreUserTextbookDrawingData(
                isExceeding = isExceeding,
                drawingDataAndroid = drawingDataAndroid,
                index = pageIndex,
                textbookTemplateId = userTextbook.textbook.id,
            )

            deferreds.add(
                async {
                    // A merge write, so page fields other than the four in the map are kept.
                    store.set(
                        ORZOFirestoreCollection.UserTextbookPage(userId, userTextbookId),
                        userTextbookPageId,
                        firestoreUserTextbookDrawing.convertToMap(),
                        SetOptions.merge(),
                    )
                },
            )

            drawingBlobs?.let {
                if (it.isNotEmpty()) {
                    // Chunk document ids are the list positions as strings. For example, three
                    // blobs are written as documents "0", "1" and "2".
                    it.forEachIndexed { index, blob ->
                        deferreds.add(
                            async {
                                store.set(
                                    ORZOFirestoreCollection.UserTextbookPageDrawing(
                                        userId,
                                        userTextbookId,
                                        userTextbookPageId,
                                    ),
                                    index.toString(),
                                    mapOf(DATA to blob),
                                )
                            },
                        )
                    }
                }
            }
            val drawingCollection =
                ORZOFirestoreCollection.UserTextbookPageDrawing(userId, userTextbookId, userTextbookPageId)
            // staleChunks receives the new chunk count (for example 0 when nothing overflowed),
            // and each document it returns is deleted. This runs while the async writes may still
            // be in flight.
            store.get(where = drawingCollection)?.staleChunks(drawingBlobs?.size ?: 0)?.forEach { it.delete() }
            // If any write throws, coroutineScope cancels the others and rethrows. runCatching
            // then turns that error into Result.failure.
            deferreds.awaitAll()
        } }
    }

    override suspend fun saveLastShownPage(userTextbook: UserTextbook): Result<Unit> = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            // Only the progress fields from convertToMap are sent. Any exception is returned as a
            // failure instead of being thrown.
            store.update(
                ORZOFirestoreCollection.UserTextbooks(userTextbook.userId),
                userTextbook.id,
                userTextbook.convertToMap(),
            )
        }
    }
}

/**
 * updatedAt is the server-timestamp sentinel, so Firestore writes the server's time and not the
 * device's.
 */
private fun UserTextbook.convertToMap(): Map<String, Any?> = mapOf(
    "lastShownPageIndex" to this.lastShownPageIndex,
    "lastShownExplanationPageIndex" to this.lastShownExplanationPageIndex,
    "updatedAt" to FieldValue.serverTimestamp(),
    "elapsedSeconds" to this.elapsedSeconds,
)

/**
 * The keys match the property names that migrateDrawingData writes by reflection. Because the save
 * uses a merge, the page's other fields stay in place.
 */
private fun FirestoreUserTextbookDrawingData.convertToMap(): Map<String, Any?> {
    return mapOf(
        "isExceeding" to this.isExceeding,
        "drawingDataAndroid" to this.drawingDataAndroid,
        "index" to this.index,
        "textbookTemplateId" to this.textbookTemplateId,
    )
}
