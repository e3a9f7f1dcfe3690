/*
 * Reads the signed-in user's purchase records from a Firestore collection keyed by their uid,
 * matching on the nested "product.id" field, and maps each document to a domain purchase. One-shot
 * reads run on the IO dispatcher and wrap errors in a Result. The listening variants wrap a
 * snapshot listener in a callbackFlow that is removed when collection ends. Status checks reduce
 * the record list to whether any entry is PURCHASED.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.dto.FirestoreUserPurchase
import kr.bradelio.orzocsat.domain.model.UserPurchase
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository

class FirestoreUserPurchaseRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore,
) : UserPurchaseRepository {

    override suspend fun isPurchased(productId: String): Result<Boolean> = runCatching {
        // An empty list gives false. A null uid throws inside getUserPurchase, and runCatching
        // turns that into a failed Result.
        getUserPurchase(productId).any { it.status == UserPurchase.Status.PURCHASED }
    }

    private suspend fun getUserPurchase(productId: String) = withContext(Dispatchers.IO) {
        val uid = requireNotNull(auth.uid)
        store.collection(ORZOFirestoreCollection.UserPurchases(uid))
            .whereEqualTo("product.id", productId).get()
            .await().documents.mapNotNull {
                // Documents whose toObject returns null are skipped by mapNotNull instead of
                // failing the whole read.
                it.toObject(FirestoreUserPurchase::class.java)?.let { UserPurchase.create(it) }
            }
    }

    /**
     * Failures pass through unchanged, and successes collapse to a Boolean: a list with one
     * PURCHASED entry among others yields true.
     */
    override fun listenIsPurchased(productId: String): Flow<Result<Boolean>> =
        listenUserPurchases(productId).map { result ->
            result.fold(onSuccess = {
                Result.success(it.any { it.status == UserPurchase.Status.PURCHASED })
            }, onFailure = {
                Result.failure(it)
            })
        }

    override fun listenUserPurchases(productId: String): Flow<Result<List<UserPurchase>>> =
        callbackFlow {
            // Declared outside runCatching so that awaitClose can still remove the listener when
            // the collector stops.
            var registration: ListenerRegistration? = null

            runCatching {
                // Without a signed-in user nothing is listened to and nothing is sent.
                auth.uid?.let {
                    registration = store.collection(ORZOFirestoreCollection.UserPurchases(it))
                        .whereEqualTo("product.id", productId)
                        .addSnapshotListener { value, _ ->
                            value?.let {
                                // An empty snapshot sends nothing, so a collector of
                                // listenIsPurchased never receives false from an empty result.
                                if (it.isEmpty) return@addSnapshotListener
                                // The sent list is ordered newest first by purchasedAt.
                                trySend(
                                    Result.success(
                                        it.documents.mapNotNull {
                                            it.toObject(FirestoreUserPurchase::class.java)
                                                ?.let { UserPurchase.create(it) }
                                        }.sortedByDescending { it.purchasedAt },
                                    )
                                )
                            }
                        }
                }
            }.onFailure { trySend(Result.failure(it)) }

            // Suspends until the collector cancels, then removes the listener registration if one
            // was made.
            awaitClose { registration?.remove() }
        }

    /**
     * Only one matching document is fetched. firstNotNullOf throws when no document yields a
     * product type, and runCatching turns that into an emitted failure, just as it does for a
     * missing uid.
     */
    override suspend fun getUserPurchaseProductType(productId: String) = flow<Result<UserPurchase.ProductType>> {
        emit(
            runCatching {
                requireNotNull(auth.uid)
                    .let {
                        store.collection(ORZOFirestoreCollection.UserPurchases(it))
                            .whereEqualTo("product.id", productId)
                            .limit(1)
                            .get()
                            .await().documents.firstNotNullOf {
                                UserPurchase.ProductType.from(
                                    it.get("product.productType"),
                                )
                            }
                    }
            },
        )
    }.flowOn(Dispatchers.IO)
}
