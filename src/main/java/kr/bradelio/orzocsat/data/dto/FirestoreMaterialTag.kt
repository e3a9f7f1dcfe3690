/*
 * Maps a Firestore material tag document; the id comes from the document id and absent fields take
 * defaults.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import kotlinx.serialization.Serializable

@Serializable
data class FirestoreMaterialTag(
    @DocumentId val id: String? = null,
    val name: String = "",
    @JvmField val isVisible: Boolean = false,
)
