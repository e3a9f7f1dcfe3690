/*
 * Streams the visible Android banners for one tab as a cold flow that emits one list.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreBanner
import kr.bradelio.orzocsat.domain.model.Banner
import kr.bradelio.orzocsat.domain.repository.BannerRepository
import javax.inject.Inject

class FirestoreBannerRepository @Inject constructor(
    private val store: FirebaseFirestore
) : BannerRepository {

    override fun getAvailableBanners(targetTab: Banner.TargetTab): Flow<List<Banner>> {
        return flow {
            // The Firestore query itself filters on visibility and OS.
            val snapshot = store.collection(ORZOFirestoreCollection.Banners)
                .whereEqualTo("isVisible", true)
                .whereArrayContains("os", Banner.TargetOS.ANDROID.rawValue)
                .get()
                .await()

            // Tab availability is checked on the client. Sorting puts the highest priority first,
            // so priorities 3, 1, 5 are emitted as 5, 3, 1.
            val banners = snapshot.toObjects(FirestoreBanner::class.java)
                .map { Banner.create(it) }
                .filter { banner -> banner.isAvailable(targetTab) }
                .sortedByDescending { banner -> banner.priority }

            emit(banners)
        }.flowOn(Dispatchers.IO)
    }
}
