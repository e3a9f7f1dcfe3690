/*
 * Holds one curated content record mapped from a Firestore document, with Firestore filling the
 * document's own ID into id through @DocumentId.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from a document come back as null, empty, false
 * or a priority of -1.
 */
@Serializable
data class FirestoreCuratedContent(
    @DocumentId
    var id: String? = null,
    val type: FirestoreCuratedContentType? = null,
    val subType: FirestoreCuratedContentSubType? = null,
    val title: String = "",
    val priority: Int = -1,
    val os: List<String> = ArrayList(),
    val target: List<String> = ArrayList(),
    val minimumVersion: String? = null,
    val isVisible: Boolean = false,
    val createdAt: String = "",
    val updatedAt: String = "",
    val materialIds: List<String>? = null,
    val articleIds: List<String>? = null,
)
