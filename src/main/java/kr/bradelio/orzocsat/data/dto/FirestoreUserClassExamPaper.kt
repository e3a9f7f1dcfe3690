/*
 * Firestore record of a user's exam paper in a class, referencing the shared paper and holding
 * visibility, elapsed time, attempt count, score and correction.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * Defaults on every property give Firestore a no-argument constructor, and id is filled from the
 * document ID.
 */
data class FirestoreUserClassExamPaper(
    @DocumentId val id: String? = null,
    val examPaperRef: DocumentReference? = null,
    @JvmField val isVisible: Boolean = false,
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    val totalElapsedSeconds: Int = 0,
    val totalElapsedSecondsAfterGrade: Int? = 0,
    val applyCount: Int = 0,
    val userScore: Int? = null,
    val correction: FirestoreCorrectionInfo? = null,
    val organizationClassroomId: OrganizationClassroomId = OrganizationClassroomId(),
)
