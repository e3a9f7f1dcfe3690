package kr.bradelio.orzocsat.data.api

import kotlinx.coroutines.flow.Flow

/**
 * Disconnect needs only the textbook ID, since a textbook carries at most the one connected
 * extension.
 */
interface PDFExtensionApi {
    /**
     * 사용자 교재에 PDF 확장 기능을 적용합니다.
     *
     * @param userTextbookId 원본 교재의 ID
     * @param pdfExtensionId 연결할 PDF 확장 기능의 ID
     */
    fun connectUserPDFExtension(userTextbookId: String, pdfExtensionId: String): Flow<Result<Unit>>

    /**
     * 사용자 교재에 적용된 PDF 확장 기능을 해제합니다.
     *
     * @param userTextbookId 대상이 되는 교재의 ID
     */
    fun disconnectUserPDFExtension(userTextbookId: String): Flow<Result<Unit>>
}
