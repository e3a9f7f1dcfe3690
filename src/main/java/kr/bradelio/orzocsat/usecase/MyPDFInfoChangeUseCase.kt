/*
 * Changes the stored info of a user's PDF material, either moving it to another section or
 * renaming it. Renaming builds one update request from the material, its user textbook and that
 * textbook's id. The user textbook is read first because the request needs the textbook id.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kr.bradelio.orzocsat.data.repository.pdfExtension.RequestMyPDFRepository
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository

class MyPDFInfoChangeUseCase @Inject constructor(
    private val myPDFRepository: MyPDFRepository,
    private val userTextbookRepository: UserTextbookRepository,
) {
    /**
     * Section change: the repository's Boolean is returned as is, and its exceptions are not
     * caught here.
     */
    suspend operator fun invoke(
        userMyPDFMaterial: UserMyPDFMaterial,
        section: CSATSection.Name,
    ): Boolean {
        return myPDFRepository.sectionChangeMyPDFItem(userMyPDFMaterial, section)
    }

    /**
     * Rename: every failure, including the thrown exceptions below, comes back as a failed Result
     * instead of being thrown.
     */
    suspend operator fun invoke(
        userMyPDFMaterial: UserMyPDFMaterial,
        newTitle: String,
    ): Result<Boolean> {
        return kotlin.runCatching {
            val name = userMyPDFMaterial.material.materialId
            // A material without a user textbook id cannot be renamed, so it fails before any
            // repository call.
            val userTextbookId = userMyPDFMaterial.userTextbookId
                ?: throw Exception("failed name change $name")
            val userTextbook = userTextbookRepository.suspendGetUserTextbook(userTextbookId)
            myPDFRepository.updateMyPDFName(
                RequestMyPDFRepository.UpdateName(
                    newName = newTitle,
                    materialId = name,
                    userMaterialId = userMyPDFMaterial.id,
                    textbookId = userTextbook.textbook.id,
                    userTextbookId = userTextbookId,
                )
            )
        }
    }
}
