/*
 * Names one entry on a user's exam paper page by its kind and identifier.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserExamPaperPageContent(
    val type: Type = Type.PROBLEM,
    val id: String = ""
) {
    @Serializable
    enum class Type {
        /**
         * Paired annotations give each constant the same lowercase name for kotlinx serialization
         * and Firestore.
         */
        @SerialName("problem") @PropertyName("problem") PROBLEM,
        @SerialName("passage") @PropertyName("passage") PASSAGE,
        @SerialName("block") @PropertyName("block") BLOCK
    }
}
