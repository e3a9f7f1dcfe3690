/*
 * Pairs a grading status with the user problem ids it covers; the nested enum pairs each rawValue
 * with a matching @PropertyName.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.Serializable

/**
 * Built with no arguments, it reports DONE with an empty id list.
 */
@Serializable
data class StudentGradingStatus(
    val status: Status = Status.DONE,
    val userProblemIds: List<String> = mutableListOf()
) {
    enum class Status(val rawValue: String) {
        @PropertyName("inProgress")
        IN_PROGRESS("inProgress"),
        @PropertyName("done")
        DONE("done");

        companion object {
            /**
             * Returns null when findValue is null or matches no rawValue.
             */
            fun from(findValue: String?): Status? = values().find { it.rawValue == findValue }
        }
    }
}
