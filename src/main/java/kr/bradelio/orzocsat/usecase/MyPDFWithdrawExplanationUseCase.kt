/*
 * Removes a textbook's explanation (answer-sheet) data. One overload first clears the stored
 * explanation path and then deletes the local files. The other only deletes the local files. Both
 * return the file repository's FileControlResponse.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kr.bradelio.orzocsat.domain.repository.FileControlRepository
import kr.bradelio.orzocsat.domain.repository.FileControlResponse
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository

class MyPDFWithdrawExplanationUseCase @Inject constructor(
    private val fileControlRepository: FileControlRepository,
    private val myPDFRepository: MyPDFRepository,
) {
    suspend operator fun invoke(
        userTextbookId: String,
        textbookId: String,
    ): FileControlResponse {
        val explanationReset = myPDFRepository.deleteExplanationPath(textbookId)
        // If clearing the path fails, the local files are kept and a Fail is returned.
        if (!explanationReset)
            return FileControlResponse.Fail(Throwable("Explanation clear error"))

        return deleteLocalExplanationFiles(userTextbookId)
    }

    /**
     * Skips the path reset, so any stored explanation path stays as it is.
     */
    suspend operator fun invoke(
        userTextbookId: String,
    ): FileControlResponse {
        return deleteLocalExplanationFiles(userTextbookId)
    }

    private suspend fun deleteLocalExplanationFiles(
        userTextbookId: String
    ): FileControlResponse {
        return fileControlRepository.deleteExplanationLocalDirFiles(userTextbookId)
    }
}
