/*
 * Merges a user's school exam paper record with the Firestore paper it points to. The paper
 * becomes a SchoolExamPaperMaterial first, then both go to UserSchoolExamPaperMaterial.create.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.SchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial

internal suspend fun combineUserSchoolExamPaperMaterial(
    userMaterial: FirestoreUserSchoolExamPaperMaterial,
    material: FirestoreSchoolExamPaperMaterial
): UserSchoolExamPaperMaterial = UserSchoolExamPaperMaterial.create(
    userMaterial,
    SchoolExamPaperMaterial.create(material)
)
