/*
 * Reads and updates the signed-in user's document in the Firestore users collection.
 * getFirestoreUserData streams that document as a cold Flow, backed by a snapshot listener that
 * lasts until the collector cancels. The two update methods each write one field to the current
 * auth user's document. They return any failure, including having no signed-in user, as a failed
 * Result instead of throwing.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreUserData
import kr.bradelio.orzocsat.domain.repository.UserRepository

class FirestoreUserRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore
) : UserRepository {

    override fun getFirestoreUserData(
        uid: String?
    ): Flow<Result<FirestoreUserData?>> = callbackFlow {
        // Declared outside the try so that awaitClose can remove the listener when collection
        // stops.
        var listener: ListenerRegistration? = null
        try {
            if (uid != null) {
                listener = store.collection(ORZOFirestoreCollection.Users)
                    .document(uid)
                    .addSnapshotListener { documentSnapshot, firestoreException ->
                        if (firestoreException != null) {
                            trySend(Result.failure(firestoreException))
                            return@addSnapshotListener
                        }
                        // A missing document sends nothing, so collectors keep waiting instead of
                        // seeing null, and a mapping error arrives as a failed Result.
                        if (documentSnapshot != null && documentSnapshot.exists()) {
                            val userData = runCatching {
                                documentSnapshot.toObject(FirestoreUserData::class.java)
                            }
                            trySend(userData)
                        }
                    }
            } else {
                // A null uid sends one success(null) and then suspends in awaitClose without
                // closing the flow.
                trySend(Result.success(null))
            }
        } catch (e: Throwable) {
            trySend(Result.failure(e))
        }
        awaitClose {
            listener?.remove()
        }
    }

    override suspend fun updateFCMToken(
        token: String?
    ): Result<Unit> {
        return runCatching {
            // requireNotNull throws when nobody is signed in, and runCatching turns that into a
            // failure.
            store.collection(ORZOFirestoreCollection.Users).document(
                requireNotNull(auth.currentUser?.uid)
            ).update(mapOf("fcmToken" to token)).await()
        }
    }

    override suspend fun updateReceivedRemoteConfigs(
        remoteConfigs: Map<String, String>?
    ): Result<Unit> {
        return runCatching {
            store.collection(ORZOFirestoreCollection.Users).document(
                requireNotNull(auth.currentUser?.uid)
            ).update(
                mapOf("receivedRemoteConfigs" to remoteConfigs)
            ).await()
        }
    }
}
