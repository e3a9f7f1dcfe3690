/*
 * Converts a Firestore review-note document into the domain UserReviewNote. The document id is
 * filled from the snapshot, and timestamps are formatted as date strings. Defaults on every
 * property let Firestore build the object without arguments. The userProblems references are not
 * passed into the domain model.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.util.extension.toDateString

data class FirestoreUserReviewNote(
    @DocumentId
    val id: String? = null,
    val title: String = "",
    val userProblemIds: List<String> = listOf(), // UserProblemId List
    val userProblems: List<DocumentReference> = emptyList(),
    @JvmField
    val isVisible: Boolean = false,
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null
) {
    /**
     * Throws when id is null, as happens when the object was not read from a document snapshot. A
     * null createdAt or updatedAt stays null.
     */
    fun toUserReviewNote(): UserReviewNote = UserReviewNote(
        id = id ?: throw Exception("invalid UserReviewNote Id"),
        title = title,
        userProblemIds = userProblemIds,
        isVisible = isVisible,
        createdAt = createdAt?.toDateString(),
        updatedAt = updatedAt?.toDateString()
    )
}
