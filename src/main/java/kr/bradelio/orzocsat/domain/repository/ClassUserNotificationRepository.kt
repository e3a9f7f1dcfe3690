package kr.bradelio.orzocsat.domain.repository

import com.google.firebase.firestore.Query
import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.UserNotification

interface ClassUserNotificationRepository {
    /**
     * Emits false, never null, when the check cannot be made.
     */
    fun getLatestClassUserNotification(organizationId: String?): Flow<Boolean>
    fun getRecentNotifications(organizationId: String, limit: Long): Query
    suspend fun updateIsOpened(userNotifications: List<UserNotification>)
}
