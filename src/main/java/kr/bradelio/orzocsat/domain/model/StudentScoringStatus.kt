/*
 * Same two raw values as StudentGradingStatus.Status and deprecated in its favour; from matches on
 * rawValue and returns null for null or unknown input.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName

@Deprecated("StudentGradingStatus로 변경")
enum class StudentScoringStatus(val rawValue: String) {
    @PropertyName("inProgress")
    IN_PROGRESS("inProgress"),

    @PropertyName("done")
    DONE("done");

    companion object {
        fun from(findValue: String?): StudentScoringStatus? = entries.find { it.rawValue == findValue }
    }
}
