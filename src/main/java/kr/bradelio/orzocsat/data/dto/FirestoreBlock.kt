/*
 * Holds one Firestore block document, its ID filled in by @DocumentId.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId

data class FirestoreBlock(
    @DocumentId val id: String = "",
    val alsIds: List<String> = mutableListOf(),
    val imageURL: String = ""
)
