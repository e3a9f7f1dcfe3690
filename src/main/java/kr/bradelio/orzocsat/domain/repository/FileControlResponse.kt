/*
 * Defines the outcomes the file operations return as one sealed set, so callers can match them
 * with an exhaustive when.
 */
package kr.bradelio.orzocsat.domain.repository

import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import java.io.File

sealed interface FileControlResponse {
    data class Success(val metadata: Any?): FileControlResponse
    data class Fail(val exception: Throwable): FileControlResponse
    /**
     * explanation is nullable, so a textbook PDF can be reported without an explanation PDF.
     */
    data class SuccessMyPDFFilesExist(val textbook: File, val explanation: File?): FileControlResponse
    data class SuccessFileStored(val storeName: String, val originalFileName: String, val storedFilePath: String): FileControlResponse
    /**
     * plsMetaData may be null while the thumbnail path is always given.
     */
    data class PDFFileInformation(val thumbnailLocalUrl: String, val plsMetaData: LearningSheetDepthMetadata.OneDepthPLSMetadata?):FileControlResponse
}
