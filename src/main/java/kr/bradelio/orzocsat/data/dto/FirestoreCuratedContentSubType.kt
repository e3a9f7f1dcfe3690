/*
 * Lists the two curated content subtypes that JSON and Firestore data share.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FirestoreCuratedContentSubType {
    /**
     * Both annotations must stay equal so that JSON and Firestore store the same string for each
     * value.
     */
    @SerialName("type1")
    @PropertyName("type1")
    TYPE_1,

    @SerialName("type2")
    @PropertyName("type2")
    TYPE_2,
}
