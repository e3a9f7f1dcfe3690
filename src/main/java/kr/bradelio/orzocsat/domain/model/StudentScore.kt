/*
 * Builds a domain score from an optional FirestoreStudentScore: a null dto yields null score and
 * gradedAt, and gradedAt is converted with toDate().
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kr.bradelio.orzocsat.data.dto.FirestoreStudentScore

data class StudentScore(
    val score: Int? = null,
    val gradedAt: Date? = null,
) {
    companion object {
        fun create(dto: FirestoreStudentScore?): StudentScore {
            val score = dto?.score
            return StudentScore(
                score = score,
                gradedAt = dto?.gradedAt?.toDate()
            )
        }
    }
}
