/*
 * Converts an optional Firestore score DTO into a domain score whose timestamps become
 * java.util.Date values.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreTutorScore
import java.util.Date

data class TutorScore(
    val submittedAt: Date? = null,
    val score: Int? = null,
    val gradedAt: Date? = null,
) {

    companion object {
        /**
         * A null dto gives all-null fields instead of failing.
         */
        fun create(dto: FirestoreTutorScore?): TutorScore {
            return TutorScore(
                submittedAt = dto?.submittedAt?.toDate(),
                score = dto?.score,
                gradedAt = dto?.gradedAt?.toDate()
            )
        }
    }
}
