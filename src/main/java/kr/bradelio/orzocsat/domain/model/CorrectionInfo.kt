/*
 * Builds a domain correction record from its Firestore DTO through create, copying tutorId and
 * converting finishedAt with toDate into a java.util.Date.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

import kr.bradelio.orzocsat.data.dto.FirestoreCorrectionInfo

data class CorrectionInfo(
    val tutorId: String,
    val finishedAt: Date
) {
    companion object {
        fun create(dto: FirestoreCorrectionInfo): CorrectionInfo {
            return CorrectionInfo(
                tutorId = dto.tutorId,
                finishedAt = dto.finishedAt.toDate()
            )
        }
    }
}
