/*
 * Defines the kinds of study log entries, each given one string used for kotlinx serialization,
 * Firestore property naming and rawValue.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserStudyLogType(val rawValue: String) {
    /**
     * Each constant repeats one string three times, so renaming one copy makes its forms disagree.
     */
    @SerialName("als") @PropertyName("als") ALS("als"),
    @SerialName("pls") @PropertyName("pls") PLS("pls"),
    @SerialName("reviewNote") @PropertyName("reviewNote") REVIEWNOTE("reviewNote")
}
