/*
 * Reads fixed configuration documents from the CollectionMetadata Firestore collection and exposes
 * each one as a cold Flow of Result. Every getter takes the same path: it fetches one document by
 * a constant ID, suspends until the read finishes, maps the snapshot with toObject into a domain
 * model and emits a single success. A missing document, an unmappable document or a read error
 * becomes one Result.failure instead of being thrown. Nothing is cached, so each collection
 * performs a fresh read.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.domain.model.BookshelfFilterMetadata
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata
import kr.bradelio.orzocsat.domain.model.OnboardingMetadata
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository

class FirestoreCollectionMetadataRepository @Inject constructor(
    private val store: FirebaseFirestore,
) : CollectionMetadataRepository {
    /**
     * Document IDs inside the CollectionMetadata collection. Each getter reads exactly one of
     * them.
     */
    companion object {
        const val SEARCH_FILTERS = "searchFilters"
        const val BOOKSHELF = "bookshelf"
        const val ONBOARDING = "onboarding"
    }

    override fun getMaterialExplorerFilterMetadata(): Flow<Result<MaterialExplorerFilterMetadata>> =
        flow {
            // toObject yields null when the snapshot holds no document. The let turns that null
            // into an exception, so the catch below reports it as a failure rather than emitting
            // null.
            store.collection(ORZOFirestoreCollection.CollectionMetadata)
                .document(SEARCH_FILTERS)
                .get()
                .await()
                .toObject(MaterialExplorerFilterMetadata::class.java)
                .let { it ?: throw Exception("invalid CollectionMetadata") }
                .let { emit(Result.success(it)) }
        }
            .catch { emit(Result.failure(it)) }
            .flowOn(Dispatchers.IO)

    /**
     * catch sits upstream of flowOn and handles only errors from the fetch and the mapping. An
     * exception thrown by the collector itself is not wrapped in a Result.
     */
    override fun getBookshelfFilterMetadata(): Flow<Result<BookshelfFilterMetadata>> =
        flow {
            store.collection(ORZOFirestoreCollection.CollectionMetadata)
                .document(BOOKSHELF)
                .get()
                .await()
                .toObject(BookshelfFilterMetadata::class.java)
                .let { it ?: throw Exception("invalid CollectionMetadata") }
                .let { emit(Result.success(it)) }
        }
            .catch { emit(Result.failure(it)) }
            .flowOn(Dispatchers.IO)

    /**
     * Same fetch, map and emit pattern as above, applied to the ONBOARDING document.
     */
    override fun getOnboardingMetadata(): Flow<Result<OnboardingMetadata>> =
        flow {
            store.collection(ORZOFirestoreCollection.CollectionMetadata)
                .document(ONBOARDING)
                .get()
                .await()
                .toObject(OnboardingMetadata::class.java)
                .let { it ?: throw Exception("invalid CollectionMetadata") }
                .let { emit(Result.success(it)) }
        }
            .catch { emit(Result.failure(it)) }
            .flowOn(Dispatchers.IO)
}
