package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbookMaterial

internal object UserTextbookMaterialReference {
    /**
     * Only reads the stored material reference; nothing is fetched here.
     */
    fun get(
        userTextbookMaterialDTO: FirestoreUserTextbookMaterial
    ) = userTextbookMaterialDTO.materialReference
}
