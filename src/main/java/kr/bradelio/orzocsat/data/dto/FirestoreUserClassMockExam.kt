/*
 * Holds one Firestore document of a user's classroom mock exam, with its exam reference,
 * timestamps, time, score and visibility.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

data class FirestoreUserClassMockExam(
    @DocumentId val id: String = "",
    val mockExamReference: DocumentReference? = null,
    val createdAt: Timestamp? = null,
    val startedAt: Timestamp? = null,
    val submittedAt: Timestamp? = null,
    var examTime: Int = 0,
    var userScore: Int? = null,
    val organizationClassroomId: OrganizationClassroomId = OrganizationClassroomId(),
    val userExamPaperId: String? = null,
    @JvmField val isVisible: Boolean = false,
)
