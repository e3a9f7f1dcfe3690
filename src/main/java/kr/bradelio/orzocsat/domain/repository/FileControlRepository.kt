/*
 * Manages local PDF files for textbooks and explanations: it creates unique keys, lists a user's
 * PDFs, stores, exchanges and removes files, and extracts PDF information. Every operation except
 * key creation reports its outcome as a FileControlResponse rather than a typed value, so callers
 * must match the returned subtype.
 */
package kr.bradelio.orzocsat.domain.repository

import android.net.Uri

interface FileControlRepository {
    fun createPDFUniqueKeyId(): String

    /**
     * Unlike the other file operations this one is not suspending, so it runs on the caller's
     * thread.
     */
    fun getMyPDFFiles(userPLSId: String): FileControlResponse

    suspend fun exchangeMyPDFLocalDirectory(path: String, fileContentUri: Uri): FileControlResponse

    suspend fun exchangeExplanationPDFLocalDirectory(
        path: String,
        fileContentUri: Uri
    ): FileControlResponse

    suspend fun storeMyPDFLocalDirectory(
        dirName: String,
        fileContentUri: Uri
    ): FileControlResponse

    suspend fun storeExplanationPDFLocalDirectory(
        dirName: String,
        fileContentUri: Uri
    ): FileControlResponse

    suspend fun removeMyPDFLocalFiles(dirName: String, removeRootDirOption: Boolean): FileControlResponse

    suspend fun deleteExplanationLocalDirFiles(dirPath: String): FileControlResponse

    suspend fun extractMyPDFInformation(
        dirName: String,
        localPDFName: String,
    ): FileControlResponse
}
