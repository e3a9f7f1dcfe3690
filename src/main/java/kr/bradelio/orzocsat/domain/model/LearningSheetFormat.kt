/*
 * Lists the two learning sheet formats; each keeps one string for JSON names, Firestore fields and
 * rawValue.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LearningSheetFormat(val rawValue: String) {
    @SerialName("als")
    @PropertyName("als")
    ALS("als"),
    @SerialName("pls")
    @PropertyName("pls")
    PLS("pls")
}
