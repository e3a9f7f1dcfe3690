/*
 * Maps a user's block document in Firestore; defaults on every parameter give the no-argument
 * constructor that Firestore's object mapping needs.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference

data class FirestoreUserBlock(
    @DocumentId val id: String = "",
    val blockRef: DocumentReference? = null,
    val userALSId: String = "",
    val userId: String = "",
    val blockId: String = "",
    val elapsedSeconds: Int = 0,
    val elapsedSecondsAfterGrade: Int? = null,
    @JvmField val isVisible: Boolean = true,
    val updatedAt: Timestamp = Timestamp.now()
)
