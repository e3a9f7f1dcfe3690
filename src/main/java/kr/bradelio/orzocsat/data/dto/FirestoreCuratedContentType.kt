/*
 * Lists the kinds of curated content. Each value maps to the same lowercase name for both kotlinx
 * serialization and Firestore object mapping.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FirestoreCuratedContentType {
    @SerialName("materials")
    @PropertyName("materials")
    MATERIALS,
    @SerialName("banners")
    @PropertyName("banners")
    BANNERS,
    @SerialName("articles")
    @PropertyName("articles")
    ARTICLES
}
