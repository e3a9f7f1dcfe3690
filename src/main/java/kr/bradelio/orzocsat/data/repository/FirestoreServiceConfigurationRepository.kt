/*
 * Reads service configuration from a Firestore collection and exposes it as flows of Result. The
 * full configuration is fetched once from the android document on the IO dispatcher. The minimum
 * and reviewing versions each keep a live snapshot listener on the minimumVersion document and
 * emit a new Result on every change. Mapping failures become Result.failure values instead of
 * exceptions thrown to the collector.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreMinimumVersion
import kr.bradelio.orzocsat.data.dto.FirestoreServiceConfiguration
import kr.bradelio.orzocsat.domain.model.ServiceConfiguration
import kr.bradelio.orzocsat.domain.model.Version
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository
import kr.bradelio.orzocsat.util.checkSnapshotError
import javax.inject.Inject

class FirestoreServiceConfigurationRepository @Inject constructor(
    private val store: FirebaseFirestore,
) : ServiceConfigurationRepository {

    companion object {
        const val ANDROID = "android"
        const val MINIMUM_VERSION = "minimumVersion"
    }

    /**
     * Emits a single Result and completes. A failing get() is outside runCatching, so its
     * exception reaches the collector instead of becoming a failure Result.
     */
    override fun getServiceConfiguration(): Flow<Result<ServiceConfiguration>> = flow {
        val result = store.collection(ORZOFirestoreCollection.ServiceConfigurations)
            .document(ANDROID)
            .get()
            .await()
            .let { snapshot ->
                runCatching {
                    // toObject returns null for a missing document, and that null is turned into a
                    // failure here.
                    snapshot.toObject(FirestoreServiceConfiguration::class.java)?.toServiceConfiguration() ?: throw Exception("invalid ServiceConfigurations")
                }
            }
        emit(result)
    }.flowOn(Dispatchers.IO)

    override fun getMinimumVersion(): Flow<Result<Version>> = callbackFlow {
        var subscription: ListenerRegistration? = null
        // If registering the listener throws, the failure is sent once and the flow stays open
        // until the collector cancels it.
        runCatching {
            subscription = store.collection(ORZOFirestoreCollection.ServiceConfigurations)
                .document(MINIMUM_VERSION)
                .addSnapshotListener { snapshot, error ->
                    if (checkSnapshotError(snapshot, error)) return@addSnapshotListener

                    // Reached only when checkSnapshotError returned false; rejected snapshots are
                    // dropped without emitting anything.
                    val result = runCatching {
                            snapshot?.toObject(FirestoreMinimumVersion::class.java)?.toMinimumVersion() ?: throw Exception("invalid ServiceConfigurations")
                    }
                    // trySend never suspends inside the listener callback; if the channel cannot
                    // accept the value, that value is lost.
                    trySend(result)
                }
        }.onFailure { trySend(Result.failure(it)) }

        // subscription is still null if registration failed, so the safe call skips removal in
        // that case.
        awaitClose { subscription?.remove() }
    }

    override fun getReviewingVersion(): Flow<Result<Version>> = callbackFlow {
        var subscription: ListenerRegistration? = null
        runCatching {
            // The reviewing version is kept in the same document as the minimum version.
            subscription = store.collection(ORZOFirestoreCollection.ServiceConfigurations)
                .document(MINIMUM_VERSION)
                .addSnapshotListener { snapshot, error ->
                    if (checkSnapshotError(snapshot, error)) return@addSnapshotListener

                    val result = runCatching {
                        // Same mapping as the minimum-version flow, but the result comes from
                        // toReviewingVersion.
                        snapshot?.toObject(FirestoreMinimumVersion::class.java)?.toReviewingVersion() ?: throw Exception("invalid ServiceConfigurations")
                    }
                    trySend(result)
                }
        }.onFailure { trySend(Result.failure(it)) }

        awaitClose { subscription?.remove() }
    }
}
