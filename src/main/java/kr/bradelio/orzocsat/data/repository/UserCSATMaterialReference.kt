/*
 * Reads the referenced material from a user CSAT exam paper record.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreUserCSATExamPaperMaterial

internal val userCSATMaterialReference = FirestoreUserCSATExamPaperMaterial::materialReference
