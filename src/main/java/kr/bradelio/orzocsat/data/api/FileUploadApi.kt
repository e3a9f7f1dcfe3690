/*
 * Declares image and PDF uploads that emit the stored path wrapped in a Result; each PDF request
 * is a FileUploadType case naming its own file inside a shared per-user, per-textbook directory.
 */
package kr.bradelio.orzocsat.data.api

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import java.io.File

interface FileUploadApi {

    fun uploadImageAndGetPath(userId: String, profileImageBitmap: Bitmap): Flow<Result<String>>

    /**
     * PDF 파일을 업로드하고, 업로드된 파일의 경로를 반환합니다.
     * @param uploadRequest 업로드할 파일의 종류와 필요한 정보를 담은 데이터 클래스나 객체
     * @return 파일의 최종 업로드 경로 (다운로드 URL이나 스토리지 경로 등)
     */
    suspend fun uploadPDFFileAndGetPath(uploadRequest: FileUploadType): Flow<Result<String>>

    sealed interface FileUploadType {
        val userId: String
        val userTextbookId: String
        val targetFile: File
        val documentDirPath: String
        val documentFilePullPath: String

        data class UserTextbookForPDFExtension(
            override val userId: String,
            override val userTextbookId: String,
            override val targetFile: File
        ) : FileUploadType {
            /**
             * Built from userId and userTextbookId when the object is constructed, so user u1 and
             * textbook t9 give PDFPlusRequests/u1/t9.
             */
            override val documentDirPath: String =
                "PDFPlusRequests/$userId/$userTextbookId"
            override val documentFilePullPath: String =
                "$documentDirPath/textbook.pdf"
        }

        data class UserExplanationForPDFExtension(
            override val userId: String,
            override val userTextbookId: String,
            override val targetFile: File
        ) : FileUploadType {
            override val documentDirPath: String =
                "PDFPlusRequests/$userId/$userTextbookId"
            /**
             * Only the file name differs from the textbook case, so both PDFs of one textbook land
             * in one directory.
             */
            override val documentFilePullPath: String =
                "$documentDirPath/explanation.pdf"
        }
    }
}
