/*
 * Registers a PDF the user picked as a personal textbook. It gets a unique key, copies the file
 * into a local directory named by that key, and extracts metadata and a thumbnail. It then creates
 * the textbook, material, user-textbook and user-material records through MyPDFRepository. Each
 * private helper turns a failed, null or unexpected repository response into a thrown exception,
 * so the chain in invoke stops at the first failing step. Order matters because later steps take
 * the key, paths, ids and document references that earlier steps produce.
 */
package kr.bradelio.orzocsat.usecase

import android.net.Uri
import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kr.bradelio.orzocsat.data.repository.pdfExtension.RequestMyPDFRepository
import kr.bradelio.orzocsat.domain.repository.FileControlRepository
import kr.bradelio.orzocsat.domain.repository.FileControlResponse
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository
import javax.inject.Inject

class MyPDFEnrollUseCase @Inject constructor(
    private val fileControlRepository: FileControlRepository,
    private val myPDFRepository: MyPDFRepository
) {
    /**
     * Emits exactly one Result and then completes. Because the whole chain runs inside
     * runCatching, a failure reaches the collector as Result.failure rather than as a flow error.
     */
    suspend operator fun invoke(fileUri: Uri): Flow<Result<String>> = callbackFlow {
        // Steps run strictly in sequence, and a throw in any of them skips all later steps.
        val result = runCatching {

            /* 0. Uid 로부터 uniqueKey 요청*/
            val uniqueKeyId = fileControlRepository.createPDFUniqueKeyId()

            /* 1. 파일 복사 및 이름 재설정, 경로 설정*/
            val (originalFileName, newFileName, path) = storePDFFileToLocalDir(uniqueKeyId, fileUri)

            /* 2. 파일 Meta Data & 썸네일 추출*/
            val pdfMetaData = extractLocalPDFInformation(uniqueKeyId, newFileName)

            /* 3. myPDF Material/TextBook 생성*/
            val myPDFMeta = pdfMetaData.plsMetaData?.contents
                ?: throw Exception("plsMetatdata contents error")
            // 3-1. TextBook 생성
            val textBook = makeNewTextBook(
                RequestMyPDFRepository.NewTextbook(
                    name = originalFileName,
                    localFilePath = path,
                    pageCount = myPDFMeta.numberOfPages,
                    thumbnailLocalPath = pdfMetaData.thumbnailLocalUrl,
                )
            )
            // The same textbook id becomes the material's plsId and the user textbook's
            // textbookId.
            val textBookId = textBook.id
            // 3-2. Material 생성
            val material = makeNewMaterial(
                RequestMyPDFRepository.NewMaterial(
                    name = originalFileName,
                    thumbnailLocalPath = pdfMetaData.thumbnailLocalUrl,
                    plsId = textBookId,
                    plsMetadata = pdfMetaData.plsMetaData
                )
            )
            // 3-3. UserTextBook 추가
            makeNewUserTextBook(
                RequestMyPDFRepository.NewUserTextbook(
                    userTextbookId = uniqueKeyId,
                    textbookId = textBookId,
                    textbookReference = textBook,
                )
            )
            // 3-4. UserMaterial 추가
            val userMaterialId = makeNewUserMaterial(
                RequestMyPDFRepository.NewUserMaterial(
                    newMaterialId = material.id,
                    newUserTextbookId = uniqueKeyId,
                    newTextbookId = textBookId,
                    newMaterial = material
                )
            )

            // The last expression of runCatching becomes the success value, so the caller receives
            // the user material id.
            userMaterialId
        }

        // A single send goes into the buffered channel. Closing right after ends the flow once the
        // collector has taken that value.
        trySend(result)  // Result<String> 결과를 전송
        close()
        // callbackFlow requires awaitClose before its block returns, so an empty awaitClose is
        // still needed after close().
        awaitClose { }
    }.flowOn(Dispatchers.IO)

    /**
     * Returns the original name, the stored name and the stored path, in the order invoke
     * destructures them. A Fail response rethrows the repository's own exception, and any other
     * response type becomes a generic error.
     */
    private suspend fun storePDFFileToLocalDir(dirName: String, fileUri: Uri): Triple<String, String, String> {
        val storeMyPDFResponse = fileControlRepository.storeMyPDFLocalDirectory(dirName, fileUri)
        val pdfFileInformation = when (storeMyPDFResponse) {
            is FileControlResponse.SuccessFileStored -> {
                Triple(storeMyPDFResponse.originalFileName, storeMyPDFResponse.storeName, storeMyPDFResponse.storedFilePath)
            }
            is FileControlResponse.Fail -> {
                throw storeMyPDFResponse.exception
            }
            else -> {
                throw Exception("Error: Local PDF Copy Error")
            }
        }
        return pdfFileInformation
    }

    /**
     * Accepts only a PDFFileInformation response. It also rejects null metadata and an empty
     * thumbnail path, because invoke needs both to build the textbook and the material.
     */
    private suspend fun extractLocalPDFInformation(dirName: String, storeFileName: String): FileControlResponse.PDFFileInformation {
        val extractedPDFInformation = fileControlRepository.extractMyPDFInformation(dirName, storeFileName)
            .let { storeMyPDFResponse ->
                when (storeMyPDFResponse) {
                    is FileControlResponse.PDFFileInformation -> storeMyPDFResponse
                    // Fail 처리
                    else -> throw Exception("Error: PDFFileInformation Extraction Failed")
                }
            }
        // PDFFileInformation 필드 확인
        if (extractedPDFInformation.plsMetaData == null ||
            extractedPDFInformation.thumbnailLocalUrl.isEmpty()) {
            throw Exception("Error: PDFFileInformation Field Empty")
        }
        return extractedPDFInformation
    }

    /**
     * A null reference from the repository is treated as a failed creation.
     */
    private suspend fun makeNewTextBook(requestData: RequestMyPDFRepository.NewTextbook): DocumentReference {
        val textBook = myPDFRepository.makeNewTextbook(requestData)
            ?: throw Exception("Error: Failed to make MyPDF TextBook")
        return textBook
    }

    /**
     * A false result from the repository aborts the chain before any user material is created.
     */
    private suspend fun makeNewUserTextBook(requestData: RequestMyPDFRepository.NewUserTextbook) {
        val isSuccessNewUserTextBook = myPDFRepository.makeNewUserTextbook(requestData)
        if (!isSuccessNewUserTextBook)
            throw Exception("Error: Failed to make MyPDF UserTextBook")
    }

    /**
     * A null reference from the repository is treated as a failed creation. On success, the
     * reference is passed on to makeNewUserMaterial.
     */
    private suspend fun makeNewMaterial(requestData: RequestMyPDFRepository.NewMaterial): DocumentReference {
        val material = myPDFRepository.makeNewMaterial(requestData)
            ?: throw Exception("Error: Failed to make MyPDF Material")
        return material
    }

    /**
     * A null id from the repository is treated as a failed creation. A non-null id is returned
     * unchanged as the final result of invoke.
     */
    private suspend fun makeNewUserMaterial(requestData: RequestMyPDFRepository.NewUserMaterial): String {
        val newUserMaterialId = myPDFRepository.makeNewUserMaterial(requestData)
            ?: throw Exception("Error: Railed to make MyPDF UserMaterial")
        return newUserMaterialId
    }
}
