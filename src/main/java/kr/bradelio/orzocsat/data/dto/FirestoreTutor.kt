/*
 * Tutor document from Firestore; @DocumentId fills id.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId

data class FirestoreTutor(
    @DocumentId val id: String = "",
    val nickname: String = ""
)
