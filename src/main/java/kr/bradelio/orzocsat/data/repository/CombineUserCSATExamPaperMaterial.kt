/*
 * Builds the domain user CSAT material by first turning the referenced Firestore exam paper into
 * its domain form, then passing it to the user record's converter.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreCSATExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial

internal suspend fun combineUserCSATExamPaperMaterial(
    userMaterial: FirestoreUserCSATExamPaperMaterial,
    material: FirestoreCSATExamPaperMaterial
): UserCSATExamPaperMaterial = userMaterial.toUserExamPaperMaterial(
    material.toExamPaperMaterial()
)
