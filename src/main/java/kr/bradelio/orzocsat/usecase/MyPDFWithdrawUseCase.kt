/*
 * Deletes an uploaded PDF material on the server through the PDF repository, then removes its
 * local files stored under the textbook id; thrown failures come back inside the Result.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kr.bradelio.orzocsat.data.repository.pdfExtension.RequestMyPDFRepository
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.repository.FileControlRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository

/**
 * MyPDF(PLS 또는 ALS) 자료를 탈퇴시키는 UseCase
 *
 * 즉, 업로드한 PDF를 삭제시키는 Use Case
 */
class MyPDFWithdrawUseCase @Inject constructor(
    private val fileControlRepository: FileControlRepository,
    private val myPDFRepository: MyPDFRepository,
) {
    suspend operator fun invoke(
        userMaterial: UserMyPDFMaterial
    ): Result<Unit> = runCatching {
        // Without a textbook id neither step runs, and a successful Result is still returned.
        userMaterial.userTextbookId?.let { userTextbookId ->
            myPDFRepository.deleteMyPDF(
                RequestMyPDFRepository.RemoveMyPDF(
                    materialId = userMaterial.materialId,
                    userMaterialId = userMaterial.id,
                    userTextbookId = userTextbookId
                )
            )
            // Reached only if deleteMyPDF returned, so a failed server delete leaves the local
            // files in place.
            fileControlRepository.removeMyPDFLocalFiles(
                dirName = userTextbookId,
                removeRootDirOption = true
            )
        }
    }
}
