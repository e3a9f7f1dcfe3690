/*
 * Uploads the user's local textbook and explanation PDFs for one user textbook, then saves the
 * resulting storage paths in the PDF extension repository. Each failure path (no signed-in user,
 * missing local files, no textbook path, failed path update) yields a single failed Result.
 * Otherwise the three flows (removal of the old extension record and both uploads) are combined,
 * and every combined emission updates the stored paths.
 */
package kr.bradelio.orzocsat.usecase.userPLS

import com.google.firebase.auth.FirebaseAuth
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kr.bradelio.orzocsat.data.api.FileUploadApi
import kr.bradelio.orzocsat.domain.repository.FileControlRepository
import kr.bradelio.orzocsat.domain.repository.FileControlResponse
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository

class UploadUserPDFExtensionFileUseCase @Inject constructor(
    private val auth: FirebaseAuth,
    private val fileControlRepository: FileControlRepository,
    private val fileUploadApi: FileUploadApi,
    private val userPdfExtensionRepository: UserPDFExtensionRepository
) {

    /**
     * Shared failure value for a missing user, a missing textbook upload path, and a failed path
     * update.
     */
    private val errorThrow = Result.failure<Unit>(FailUploadPDFExtension())

    suspend operator fun invoke(userTextbookId: String): Flow<Result<Unit>> {
        // Without a signed-in user, nothing is read or uploaded; the flow emits one failure.
        val uid = auth.currentUser?.takeIf { it.uid != null }?.uid ?: return flowOf(errorThrow)

        // Only the SuccessMyPDFFilesExist response supplies files; any other response leaves both
        // null and ends in FileNotFoundException below.
        val (textbook, explanation) = fileControlRepository.getMyPDFFiles(userTextbookId).let {
            if (it is FileControlResponse.SuccessMyPDFFilesExist) it.textbook to it.explanation
            else null to null
        }

        if(textbook == null || explanation == null)
            return flowOf(Result.failure(FileNotFoundException()))

        val textbookUploadApiFlow = fileUploadApi.uploadPDFFileAndGetPath(
            FileUploadApi.FileUploadType.UserTextbookForPDFExtension(
                uid,
                userTextbookId,
                textbook
            )
        )
        val explanationUploadApiFlow = fileUploadApi.uploadPDFFileAndGetPath(
            FileUploadApi.FileUploadType.UserExplanationForPDFExtension(
                uid,
                userTextbookId,
                explanation
            )
        )

        // combine collects this flow together with the uploads, so the removal is not ordered
        // before them; its value is ignored, but no update happens until it has emitted.
        val removeFlow = userPdfExtensionRepository.removeUserPDFExtension(userTextbookId)

        // 교과서 경로가 없으면 실패, 해설 경로는 없어도 진행
        return combine(removeFlow, textbookUploadApiFlow, explanationUploadApiFlow) {
            _, tPath, exPath ->
            val textbookFilePath = tPath.getOrNull() ?: return@combine errorThrow
            // A failed explanation upload leaves this null, and the update still runs with a null
            // explanation path.
            val explanationFilePath = exPath.getOrNull()

            userPdfExtensionRepository.updateUserPDFExtensionUploadPath(
                userPLSId = userTextbookId,
                textbookPath = textbookFilePath,
                explanationPath = explanationFilePath
            ).let {
                // The update's own error is replaced by the shared failure.
                if(it.isSuccess) Result.success(Unit)
                else errorThrow
            }
        }

    }

}
