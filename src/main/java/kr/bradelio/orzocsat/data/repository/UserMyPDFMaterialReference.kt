/*
 * Returns the material reference held by a user My PDF material transfer object, without changing
 * it.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreUserMyPDFMaterial

internal object UserMyPDFMaterialReference {
    fun get(
        userMyPDFMaterialDTO: FirestoreUserMyPDFMaterial
    ) = userMyPDFMaterialDTO.materialReference
}
