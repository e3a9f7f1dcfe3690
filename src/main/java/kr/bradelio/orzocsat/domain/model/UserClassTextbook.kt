/*
 * Models one user's progress in a class textbook and builds it from a Firestore user-textbook
 * record plus its textbook record. Firestore timestamps become Dates, and records lacking an ID or
 * classroom ID are rejected.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.Timestamp
import java.util.Date
import kr.bradelio.orzocsat.data.dto.FirestoreClassTextbook
import kr.bradelio.orzocsat.data.dto.FirestoreUserClassTextbook

/**
 * Only the two page indexes are var, so a reading position can be updated without copying the
 * object.
 */
data class UserClassTextbook(
    val id: String,
    val textbook: ClassTextbook,
    val userId: String,
    val isVisible: Boolean,
    var lastShownPageIndex: Int,
    var lastShownExplanationPageIndex: Int,
    val createdAt: Date?,
    val updatedAt: Date?,
    val elapsedSeconds: Int?,
    val organizationClassroomId: OrganizationClassroomId,
    val userPLSId: String
) {
    companion object {
        fun create(
            dto: FirestoreUserClassTextbook,
            textbook: FirestoreClassTextbook
        ): UserClassTextbook {
            // A null dto.id aborts creation with a plain Exception, so every instance has id equal
            // to userPLSId.
            val id = dto.id ?: throw Exception("invalid ID")
            // Missing timestamps stay null, but a null organizationClassroomId throws.
            return UserClassTextbook(
                id = id,
                textbook = ClassTextbook.create(textbook),
                userId = dto.userId,
                isVisible = dto.isVisible,
                lastShownPageIndex = dto.lastShownPageIndex,
                lastShownExplanationPageIndex = dto.lastShownExplanationPageIndex,
                createdAt = dto.createdAt?.toDate(),
                updatedAt = dto.updatedAt?.toDate(),
                elapsedSeconds = dto.elapsedSeconds,
                organizationClassroomId = dto.organizationClassroomId ?: throw Exception("empty organizationClassroomId"),
                // The document ID doubles as the PLS ID
                userPLSId = id
            )
        }
    }
}
