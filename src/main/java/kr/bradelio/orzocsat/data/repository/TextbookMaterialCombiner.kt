/*
 * Merges a user's textbook record with the textbook it references, converting the textbook first
 * and then the user record; used as the join step when loading user textbooks.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreTextbookMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbookMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial

internal suspend fun combineTextbookMaterial(
    userMaterial: FirestoreUserTextbookMaterial,
    material: FirestoreTextbookMaterial,
): UserTextbookMaterial {
    return userMaterial.toUserTextbookMaterial(material.toTextbookMaterial())
}
