/*
 * Merges a user's CSAT exam paper record with the exam paper it references, converting the
 * material first and passing the result to the user record's converter.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreCSATExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial

internal suspend fun combineCSATMaterial(
    userMaterial: FirestoreUserCSATExamPaperMaterial,
    material: FirestoreCSATExamPaperMaterial,
): UserCSATExamPaperMaterial {
    return userMaterial.toUserExamPaperMaterial(material.toExamPaperMaterial())
}
