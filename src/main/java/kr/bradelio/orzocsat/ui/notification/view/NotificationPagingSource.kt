package kr.bradelio.orzocsat.ui.notification.view

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.dto.FirestoreUserNotification
import kr.bradelio.orzocsat.domain.model.UserNotification
import kr.bradelio.orzocsat.domain.repository.ClassUserNotificationRepository

class NotificationPagingSource(
    private val query: Query?,
    private val crashlytics: FirebaseCrashlytics,
    val classUserNotificationRepository: ClassUserNotificationRepository,
) : PagingSource<QuerySnapshot, UserNotification>() {

    override suspend fun load(
        params: LoadParams<QuerySnapshot>,
    ): LoadResult<QuerySnapshot, UserNotification> {
        return withContext(Dispatchers.IO) {
            // With no query the source reports itself invalid instead of loading anything.
            query ?: return@withContext LoadResult.Invalid()

            runCatching {
                // A page key is the already fetched snapshot of that page; the next one is fetched ahead.
                val previousResult = params.key ?: query.get().await()
                // The last document is the cursor for the next page; an empty page yields a null
                // next key, which ends paging.
                val lastVisiblePost = previousResult.documents.lastOrNull()
                val nextResult =
                    if (lastVisiblePost != null) query.startAfter(lastVisiblePost).get().await() else null
                val notifications =
                    previousResult.mapNotNull { documentSnapshot ->
                        runCatching {
                            // Documents that fail to convert are reported and dropped, so a page
                            // can hold fewer items than the snapshot.
                            documentSnapshot.toObject(FirestoreUserNotification::class.java)
                                .toUserNotification()
                        }.getOrElse {
                            crashlytics.recordException(it)
                            null
                        }
                    }
                val unOpenedNotifications =
                    notifications.filterNot { it.isOpened }
                if (unOpenedNotifications.isNotEmpty()) {
                    // withContext waits for this child, so the page is returned only after the
                    // update finishes.
                    launch {
                        classUserNotificationRepository.updateIsOpened(unOpenedNotifications)
                    }
                }
                // A null previous key means pages load forward only.
                LoadResult.Page(
                    notifications,
                    null,
                    nextResult,
                )
            }.getOrElse {
                LoadResult.Error(it)
            }
        }
    }

    /**
     * A null refresh key makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<QuerySnapshot, UserNotification>): QuerySnapshot? {
        return null
    }
}
