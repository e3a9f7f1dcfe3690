/*
 * Two equivalent ways to read the referenced textbook from a user textbook record: a property
 * reference and a function.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbookMaterial

internal val userTextbookMaterialReference =
    FirestoreUserTextbookMaterial::materialReference

internal object UserTextbookMaterialReference {
    fun get(
        userTextbookMaterialDTO: FirestoreUserTextbookMaterial
    ) = userTextbookMaterialDTO.materialReference
}
