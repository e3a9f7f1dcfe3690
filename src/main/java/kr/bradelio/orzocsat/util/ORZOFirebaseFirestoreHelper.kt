/*
 * Wraps FirebaseFirestore reads and writes so that each call picks its path from the current value
 * of a shared network flag. When the flag is true, reads and writes await their task, so a failure
 * surfaces as an exception from await. When it is false, reads go to the local cache through a
 * suspending bridge that yields null on failure, and writes are started without waiting. Every
 * method finds its collection by the path of the given ORZOFirestoreCollection, and the flag is
 * sampled once per call, not observed.
 */
package kr.bradelio.orzocsat.util

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection
import kr.bradelio.orzocsat.util.manager.NetworkStateManager

class ORZOFirebaseFirestoreHelper(private val store: FirebaseFirestore) : FirebaseFirestoreHelper {
    /**
     * Shared with NetworkStateManager; only its value at the moment of each call is read, so a
     * change mid-call does not switch paths.
     */
    private val networkConnected: StateFlow<Boolean> = NetworkStateManager.networkActivated

    override fun getDocumentRef(
        where: ORZOFirestoreCollection,
        documentId: String
    ): DocumentReference {
        return store.collection(where.path).document(documentId)
    }

    override suspend fun get(where: ORZOFirestoreCollection): QuerySnapshot? {
        val query = store.collection(where.path)

        return if (networkConnected.value) query.get().await() else getQuerySnapshot(query)
    }

    override suspend fun get(
        where: ORZOFirestoreCollection,
        documentId: String
    ): DocumentSnapshot? {
        val document = getDocumentRef(where, documentId)

        return if (networkConnected.value) document.get().await() else getDocumentSnapshot(document)
    }

    override suspend fun get(
        where: ORZOFirestoreCollection,
        vararg chains: (Query) -> Query
    ): QuerySnapshot? {
        var query: Query = store.collection(where.path)

        // Chains run left to right, each receiving the query built so far, so their order is the
        // order the constraints are added.
        for (chain in chains) {
            query = chain(query)
        }

        return if (networkConnected.value)  query.get().await() else getQuerySnapshot(query)
    }

    /**
     * Turns the cache-only task into a suspend call; any failure resumes with null instead of
     * throwing, so offline reads never raise.
     */
    private suspend fun getQuerySnapshot(query: Query): QuerySnapshot? = suspendCancellableCoroutine { cont ->
        query.get(Source.CACHE)
            .addOnSuccessListener { documentSnapshot ->
                cont.resume(documentSnapshot)
            }
            .addOnFailureListener { exception ->
                cont.resume(null)
            }
    }

    /**
     * Same bridge for a single document; a null result means the cache read failed.
     */
    private suspend fun getDocumentSnapshot(documentRef: DocumentReference): DocumentSnapshot? = suspendCancellableCoroutine { cont ->
        documentRef.get(Source.CACHE)
            .addOnSuccessListener { documentSnapshot ->
                cont.resume(documentSnapshot)
            }
            .addOnFailureListener { exception ->
                cont.resume(null)
            }
    }

    override suspend fun update(
        where: ORZOFirestoreCollection,
        documentId: String,
        value: Map<String, Any?>
    ) {
        val document = getDocumentRef(where, documentId)

        // Offline, the update is started but not awaited, so the call returns before any result
        // and a failure is not reported here.
        if (networkConnected.value)  document.update(value).await() else document.update(value)
    }

    override suspend fun update(
        where: ORZOFirestoreCollection,
        documentId: String,
        key: String,
        value: Any?
    ) {
        val document = getDocumentRef(where, documentId)

        if (networkConnected.value) document.update(key, value).await() else document.update(key, value)
    }

    override suspend fun add(
        where: ORZOFirestoreCollection,
        value: Map<String, Any?>
    ): DocumentReference? {
        return if (networkConnected.value) {
            store.collection(where.path).add(value).await()
        } else {
            // Offline, the document ID is generated on the client and the write is not awaited, so
            // the returned reference is usable at once while the write is still pending.
            store.collection(where.path).document().also { it.set(value) }
        }
    }

    override suspend fun set(
        where: ORZOFirestoreCollection,
        setId: String,
        value: Map<String, Any?>,
        isSuccess: () -> Unit
    ) {
        // The listener runs only on a successful completion. Offline, it fires only after the
        // server acknowledges the write.
        val task = getDocumentRef(where, setId).set(value).addOnSuccessListener {
            isSuccess.invoke()
        }

        // Online, awaiting lets a failed write throw to the caller; offline the method returns at
        // once and only the listener signals success.
        if (networkConnected.value) task.await()
    }

    override suspend fun set(
        where: ORZOFirestoreCollection,
        setId: String,
        value: Map<String, Any?>,
        option: SetOptions
    ) {
        val task = getDocumentRef(where, setId).set(value, option)

        // Follows the same await rule as the other set; the SetOptions are passed straight
        // through.
        if (networkConnected.value) task.await()
    }
}
