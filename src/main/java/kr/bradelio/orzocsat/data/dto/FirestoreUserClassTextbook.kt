/*
 * Holds one Firestore document of a user's classroom textbook, with reading positions, timestamps,
 * elapsed seconds and visibility.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

data class FirestoreUserClassTextbook(
    @DocumentId var id: String? = null,
    val userId: String = "",
    val textbookReference: DocumentReference? = null,
    @JvmField val isVisible: Boolean = false,
    val lastShownPageIndex: Int = 0,
    val lastShownExplanationPageIndex: Int = 0,
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    val elapsedSeconds: Int? = null,
    val organizationClassroomId: OrganizationClassroomId? = null,
)
