/*
 * Registers an explanation PDF for a user textbook in two ordered steps: it copies the content Uri
 * into a local directory named after the user textbook id, then records the stored path against
 * the textbook's id. Both steps sit in one runCatching chain, so a failed store skips the update
 * and surfaces as a failed Result. The flow emits exactly one Result, built on the IO dispatcher.
 */
package kr.bradelio.orzocsat.usecase

import android.net.Uri
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.bradelio.orzocsat.domain.repository.FileControlRepository
import kr.bradelio.orzocsat.domain.repository.FileControlResponse
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository

class MyPDFEnrollExplanationUseCase @Inject constructor(
    private val fileControlRepository: FileControlRepository,
    private val myPDFRepository: MyPDFRepository,
    private val userTextbookRepository: UserTextbookRepository,
) {
    suspend operator fun invoke(userTextbookId: String, fileUri: Uri): Flow<Result<Boolean>> =
        flow {
            emit(
                runCatching {
                    storeExplanationPDFFile(userTextbookId, fileUri)
                }.mapCatching {
                    val userTextbook =
                        userTextbookRepository.suspendGetUserTextbook(userTextbookId).textbook
                    // The path is saved under the textbook's own id, not the user textbook id used
                    // as the directory name.
                    updateExplanationInformation(userTextbook.id, storedPath = it)
                }
            )
        }.flowOn(Dispatchers.IO)

    private suspend fun storeExplanationPDFFile(userTextbookId: String, fileUri: Uri): String {
        return when (val response =
            fileControlRepository.storeExplanationPDFLocalDirectory(
                dirName = userTextbookId,
                fileContentUri = fileUri
            )) {
            is FileControlResponse.Fail -> {
                throw response.exception
            }

            is FileControlResponse.SuccessFileStored -> {
                response.storedFilePath
            }

            else -> {
                throw Exception("Error: Explanation stored error")
            }
        }
    }

    private suspend fun updateExplanationInformation(
        textbookId: String,
        storedPath: String
    ): Boolean {
        return myPDFRepository.updateExplanationPath(
            textbookId = textbookId,
            explanationFilePath = storedPath
        )
    }
}
