/*
 * Turns Firestore snapshots into models: each snapshot becomes a DTO, a DocumentReference is read
 * from one of the DTO's properties by reflection, the referenced document is fetched and
 * deserialized, and both DTOs go to a caller-supplied combine function. The query variant starts
 * one async fetch per document. The single-snapshot variants differ only in how a missing DTO or
 * reference is reported. takeReferenceDTO is the shared fetch step for all of them.
 */
package kr.bradelio.orzocsat.util

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.util.manager.NetworkStateManager

suspend fun <DocumentDTO : Any, ReferenceDTO : Any, DocumentModel>
        QuerySnapshot.combineReferencedDocument(
    documentDTOType: KClass<DocumentDTO>,
    referenceDTOType: KClass<ReferenceDTO>,
    referenceProperty: KProperty<DocumentReference?>,
    combine: suspend (dto: DocumentDTO, referenceDTO: ReferenceDTO) -> DocumentModel
): List<Deferred<DocumentModel>> {
    // coroutineScope returns only after every async child has finished, so each Deferred in the
    // returned list is already complete.
    return coroutineScope {
        buildList {
            documents.forEach { snapshot ->
                val dto = snapshot.toObject(documentDTOType.javaObjectType)
                // The property is read reflectively on the DTO instance, so it must be a member
                // property of DocumentDTO's class.
                val referenceAt = dto?.let { referenceProperty.getter.call(it) }
                // Snapshots whose DTO is null or whose reference is null are skipped, so three
                // documents with one null reference give a list of two.
                if (dto != null && referenceAt != null) {
                    val deferrer = async {
                        // A missing referenced document gives null here, and requireNotNull
                        // throws. That failure cancels the whole scope and its sibling fetches.
                        val referenceDTO = requireNotNull(takeReferenceDTO(referenceAt, referenceDTOType))
                        combine.invoke(dto, referenceDTO)
                    }
                    add(deferrer)
                }
            }
        }
    }
}

suspend inline fun <ReferenceDTO : Any> takeReferenceDTO(
    referencedAt: DocumentReference,
    referenceDTOType: KClass<ReferenceDTO>
): ReferenceDTO? {
    // How a failed read is reported depends on the network state. Offline, the listeners turn a
    // failure into null. Online, await rethrows the task's exception.
    return if (!NetworkStateManager.networkActivated.value!!) {
        // Offline: wait for the task listeners, a failure yields null
        suspendCancellableCoroutine<DocumentSnapshot?> { continuation ->
            referencedAt.get().addOnSuccessListener { snapshot ->
                continuation.resume(snapshot)
            }.addOnFailureListener {
                continuation.resume(null)
            }
        }
    } else {
        referencedAt.get().await()
    }?.toObject(referenceDTOType.javaObjectType)
}

/**
 * Builds a cold flow that emits exactly one value per collection: null when the DTO or reference
 * is missing, otherwise the combined model.
 */
private fun <DocumentDTO : Any, ReferenceDTO : Any, DocumentModel>
        DocumentSnapshot.combineReferencedDocument(
    documentDTOType: KClass<DocumentDTO>,
    referenceDTOType: KClass<ReferenceDTO>,
    referenceProperty: KProperty<DocumentReference?>,
    combine: (dto: DocumentDTO, referenceDTO: ReferenceDTO) -> DocumentModel
): Flow<DocumentModel?> {
    return flow {
        val dto = toObject(documentDTOType.javaObjectType)
        val referenceAt = dto?.let { referenceProperty.getter.call(it) }
        if (dto == null || referenceAt == null) {
            emit(null)
            return@flow
        }
        val referenceDTO = requireNotNull(takeReferenceDTO(referenceAt, referenceDTOType))
        emit(combine.invoke(dto, referenceDTO))
    }
}

suspend fun <DocumentDTO : Any, ReferenceDTO : Any, DocumentModel>
        DocumentSnapshot.combineReferencedDocument(
    documentDTOType: KClass<DocumentDTO>,
    referenceDTOType: KClass<ReferenceDTO>,
    referenceProperty: KProperty<DocumentReference?>,
    combine: suspend (dto: DocumentDTO, referenceDTO: ReferenceDTO) -> DocumentModel
): DocumentModel {
    val dto = toObject(documentDTOType.javaObjectType)
    val referenceAt = dto?.let { referenceProperty.getter.call(it) }
    if (dto == null || referenceAt == null) {
        // Unlike the flow and try variants, a missing DTO or reference is an exception here.
        throw Exception("can not combine")
    }
    val referenceDTO = requireNotNull(takeReferenceDTO(referenceAt, referenceDTOType))
    return combine.invoke(dto, referenceDTO)
}

suspend fun <DocumentDTO : Any, ReferenceDTO : Any, DocumentModel>
        DocumentSnapshot.tryToCombineReferencedDocument(
    documentDTOType: KClass<DocumentDTO>,
    referenceDTOType: KClass<ReferenceDTO>,
    referenceProperty: KProperty<DocumentReference?>,
    combine: suspend (dto: DocumentDTO, referenceDTO: ReferenceDTO) -> DocumentModel
): DocumentModel? {
    val dto = toObject(documentDTOType.javaObjectType)
    val referenceAt = dto?.let { referenceProperty.getter.call(it) }
    // Only a missing DTO or reference yields null. A missing referenced document still throws
    // through requireNotNull.
    if (dto == null || referenceAt == null) {
        return null
    }
    val referenceDTO = requireNotNull(takeReferenceDTO(referenceAt, referenceDTOType))
    return combine.invoke(dto, referenceDTO)
}

/**
 * Returns true when a failure was sent, telling the caller to stop handling this callback. trySend
 * does not suspend, and its result is not checked.
 */
fun <T> ProducerScope<Result<T>>.checkSnapshotError(
    snapshot: DocumentSnapshot?,
    error: FirebaseFirestoreException?
): Boolean {
    if (error != null) {
        trySend(Result.failure(error))
        return true
    }
    // A null snapshot and a snapshot of a nonexistent document are both reported as not found.
    if (snapshot?.exists() != true) {
        trySend(Result.failure(Exception("snapshot not found")))
        return true
    }
    return false
}
