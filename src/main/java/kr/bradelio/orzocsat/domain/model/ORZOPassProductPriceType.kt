/*
 * Defines the two price types, giving each one the same lowercase name for kotlinx serialization,
 * for Firestore property mapping and as its rawValue.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ORZOPassProductPriceType(val rawValue: String) {
    @SerialName("flexible")
    @PropertyName("flexible")
    FLEXIBLE("flexible"),

    @SerialName("fixed")
    @PropertyName("fixed")
    FIXED("fixed");
}
