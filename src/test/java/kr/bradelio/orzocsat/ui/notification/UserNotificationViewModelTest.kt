/*
 * Opens UserNotificationViewModel for the class notifications of one organization, with the
 * notification type passed as JSON in the launch arguments. Notifications are seeded straight into
 * the signed-in user's Firestore subcollection, listed through a Paging presenter, and then
 * checked in Firestore for their opened flag.
 */
package kr.bradelio.orzocsat.ui.notification

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserNotification
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.notification.navigation.ARG_USER_NOTIFICATION_TYPE
import kr.bradelio.orzocsat.ui.notification.view.UserNotificationType
import kr.bradelio.orzocsat.ui.notification.viewmodel.UserNotificationViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

@RunWith(RobolectricTestRunner::class)
class UserNotificationViewModelTest {
    /**
     * Set in setUp after sign-in, and used to build the notification collection path.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        signInNewStudent()
        uid = FirebaseAuth.getInstance().currentUser!!.uid
    }

    /**
     * Writes an unopened questionLiked behavior notification for room-1 of the given organization,
     * with createdAt as epoch milliseconds turned into a Timestamp.
     */
    private fun notification(id: String, organizationId: String, createdAt: Long) {
        FirebaseFirestore.getInstance().collection("users/$uid/userNotifications").document(id).set(
            mapOf(
                "type" to "behavior",
                "serviceName" to "class",
                "isOpened" to false,
                "createdAt" to Timestamp(Date(createdAt)),
                "behavior" to mapOf("behavior" to "questionLiked", "questionId" to "question-$id"),
                "organizationClassroomId" to mapOf("organizationId" to organizationId, "classroomId" to "room-1"),
            )
        )
    }

    // The class notifications of the organization are listed newest first and marked opened.
    @Test
    fun classNotificationsAreListedNewestFirstAndMarkedOpened() {
        // These two in org-1 differ only in time, so the order of the list shows that newer comes
        // first.
        notification("older", "org-1", 1_000)
        notification("newer", "org-1", 2_000)
        // This is the newest of the three but belongs to org-2, so its absence shows the
        // organization filter applies regardless of recency.
        notification("elsewhere", "org-2", 3_000)
        // The type is encoded with its own serializer, so the view model can decode the argument
        // back into Class(org-1, room-1).
        val type = Json.encodeToString(UserNotificationType.serializer(), UserNotificationType.Class(OrganizationClassroomId("org-1", "room-1")))
        val model = HiltTestActivity.launch(bundleOf(ARG_USER_NOTIFICATION_TYPE to type))
            .viewModel(UserNotificationViewModel::class.java)

        // The presenter ignores events, because only its snapshot is read.
        val presenter = object : PagingDataPresenter<UserNotification>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<UserNotification>) {}
        }
        model.viewModelScope.launch { model.notifications.collectLatest { presenter.collectFrom(it) } }

        // The wait is for both items, and only then is their order asserted.
        awaitUntil("notifications listed") { presenter.snapshot().items.size == 2 }
        assertEquals(listOf("newer", "older"), presenter.snapshot().items.map { it.id.toString() })
        // Marking as opened happens after the listing, so each document's flag is polled until
        // both are true.
        awaitUntil("notifications opened") {
            listOf("newer", "older").all { id ->
                FirebaseFirestore.getInstance().collection("users/$uid/userNotifications").document(id)
                    .get().result.get("isOpened") == true
            }
        }
        // The org-2 notification keeps isOpened false because it was never listed.
        assertEquals(false, FirebaseFirestore.getInstance().collection("users/$uid/userNotifications")
            .document("elsewhere").get().result.get("isOpened"))
    }
}
