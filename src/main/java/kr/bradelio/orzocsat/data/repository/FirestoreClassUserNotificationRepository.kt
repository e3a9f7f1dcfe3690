/*
 * Reads and updates the signed-in user's class-service notifications in Firestore.
 * getRecentNotifications builds a query filtered by service and organization, newest first, and
 * returns it unrun for the caller to execute. updateIsOpened marks the given notifications opened
 * in parallel. getLatestClassUserNotification emits once whether the newest matching notification
 * is still unopened. Every path finds the user's notification collection from auth.uid at call
 * time.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreUserNotification
import kr.bradelio.orzocsat.data.dto.ServiceName
import kr.bradelio.orzocsat.domain.model.UserNotification
import kr.bradelio.orzocsat.domain.repository.ClassUserNotificationRepository
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper

class FirestoreClassUserNotificationRepository @Inject constructor(
    private val store: FirebaseFirestore,
    private val storeHelper: FirebaseFirestoreHelper,
    val auth: FirebaseAuth
) : ClassUserNotificationRepository {
    override fun getRecentNotifications(
        organizationId: String,
        limit: Long
    ): Query {
        // With no signed-in user this throws IllegalArgumentException straight to the caller,
        // since nothing here catches it.
        val uid = requireNotNull(auth.uid)
        return store.collection(ORZOFirestoreCollection.UserNotifications(userId = uid))
            .whereEqualTo("serviceName", ServiceName.CLASS.rawValue)
            .whereEqualTo(
                firestoreKeyForMap(
                    "organizationClassroomId",
                    "organizationId"
                ),
                organizationId
            )
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(limit)
    }

    override suspend fun updateIsOpened(
        userNotifications: List<UserNotification>
    ): Unit = coroutineScope {
        // Each update runs in its own async child, and the private overload wraps its work in
        // runCatching, so one failed write does not cancel the others. The per-item Results are
        // discarded.
        userNotifications.map {
            async {
                updateIsOpened(it)
            }
        }.awaitAll()
    }

    private suspend fun updateIsOpened(
        userNotification: UserNotification
    ): Result<Unit> = runCatching {
        val uid = requireNotNull(auth.uid)
        storeHelper.update(
            ORZOFirestoreCollection.UserNotifications(userId = uid),
            userNotification.id.toString(),
            "isOpened",
            true
        )
    }

    override fun getLatestClassUserNotification(organizationId: String?): Flow<Boolean> = flow {
        // A missing uid, a null organizationId or a failed query all become false rather than an
        // error in the flow.
        val containedNotOpenedNotification = runCatching {
            val uid = requireNotNull(auth.uid)

            val result = store.collection(ORZOFirestoreCollection.UserNotifications(userId = uid))
                .whereEqualTo("serviceName", ServiceName.CLASS.rawValue)
                .whereEqualTo(
                    firestoreKeyForMap(
                        "organizationClassroomId",
                        "organizationId"
                    ),
                    requireNotNull(organizationId)
                )
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(1L)
                .get()
                .await()

            val latestNotification = result.toObjects(FirestoreUserNotification::class.java).map {
                it.toUserNotification()
            }.firstOrNull()

            // A newest notification with isOpened false gives true; no notification, or an opened
            // one, gives false.
            latestNotification != null && !latestNotification.isOpened
        }.getOrDefault(false)

        // Emits exactly one value and then completes, so it does not follow later changes.
        emit(containedNotOpenedNotification)
    }
}
