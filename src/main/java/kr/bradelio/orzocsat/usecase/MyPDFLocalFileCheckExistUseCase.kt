/*
 * Checks and replaces the local PDF files of a textbook, reporting problems as failed Results. The
 * first invoke checks that the main PDF and the optional answer sheet exist on disk. The second
 * copies a picked Uri over the stored path of one of them. For the main PDF, it then extracts
 * information using the parent directory name and the file's base name.
 */
package kr.bradelio.orzocsat.usecase

import android.net.Uri
import java.io.File
import javax.inject.Inject
import kr.bradelio.orzocsat.domain.model.Textbook
import kr.bradelio.orzocsat.domain.repository.FileControlRepository

class MyPDFLocalFileCheckExistUseCase @Inject constructor(
    private val fileControlRepository: FileControlRepository,
) {
    suspend operator fun invoke(
        checkTextbook: Textbook,
        requireAllExisted: Boolean = false,
    ): Result<Unit> {
        return runCatching {
            val downloadUrl = checkTextbook.downloadUrl
            val answerSheetUrl = checkTextbook.answerSheetUrl

            // The main PDF is checked first, so if both files are missing the caller gets
            // MyPDFFileNotExist.
            if (!File(downloadUrl).exists()) {
                throw MyPDFFileNotExist()
            }

            // A null or empty answer-sheet path counts as "no answer sheet" and passes, unless
            // requireAllExisted is set.
            if (!answerSheetUrl.isNullOrEmpty()) {
                if (!File(answerSheetUrl).exists()) {
                    throw MyPDFExplanationNotExist()
                }
            }

            if (requireAllExisted) {
                if (downloadUrl.isNullOrEmpty()) {
                    throw MyPDFFileNotExist()
                }

                if (answerSheetUrl.isNullOrEmpty()) {
                    throw MyPDFExplanationNotExist()
                }
            }
        }
    }

    suspend operator fun invoke(
        fileUri: Uri,
        targetTextbook: Textbook,
        isAnswerSheet: Boolean,
    ): Result<Unit> {
        return kotlin.runCatching {
            if (isAnswerSheet) {
                // A replacement answer sheet needs an already recorded local path to overwrite.
                val explanationLocalPath = targetTextbook.answerSheetUrl
                    ?: throw Exception("not record explanation file")

                fileControlRepository.exchangeExplanationPDFLocalDirectory(
                    explanationLocalPath, fileUri
                )
            } else {
                val downloadPath = targetTextbook.downloadUrl

                fileControlRepository.exchangeMyPDFLocalDirectory(downloadPath, fileUri)
                // Directory name two levels above the stored file
                val directoryName = downloadPath.split("/").getOrNull(
                    index = downloadPath.split("/").size - 3
                ) ?: throw Exception("stored textbook path error")

                // Takes the file name up to its first dot, e.g. "name.v2.pdf" gives "name".
                val info = downloadPath.split("/").last().split(".").first()
                fileControlRepository.extractMyPDFInformation(directoryName, info)
            }
        }
    }
}
