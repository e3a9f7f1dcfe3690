/*
 * Reads the referenced material from a user school exam paper record.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreUserSchoolExamPaperMaterial

internal val userSchoolMaterialReference =
    FirestoreUserSchoolExamPaperMaterial::materialReference
