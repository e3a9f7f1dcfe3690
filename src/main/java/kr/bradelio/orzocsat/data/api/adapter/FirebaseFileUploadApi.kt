/*
 * Uploads either a JPEG-compressed bitmap or a local file to Firebase Storage and reports the
 * resulting download URL. Each method wraps the callback-based upload task in a callbackFlow. When
 * the upload succeeds, its success listener requests the download URL. Every terminal listener
 * sends one Result and closes the channel, so each flow emits a single value and then completes.
 * Synchronous exceptions thrown while starting an upload are caught and sent as a failure Result
 * rather than thrown to the collector.
 */
package kr.bradelio.orzocsat.data.api.adapter

import android.graphics.Bitmap
import com.google.firebase.storage.FirebaseStorage
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kr.bradelio.orzocsat.data.api.FileUploadApi

class FirebaseFileUploadApi @Inject constructor(
    private val storage: FirebaseStorage
) : FileUploadApi {
    override fun uploadImageAndGetPath(storePath: String, profileImageBitmap: Bitmap): Flow<Result<String>> =
        callbackFlow {
            try {
                val reference =
                    storage.reference
                        .child("$storePath/${UUID.randomUUID()}.jpeg")
                val baos = ByteArrayOutputStream()
                // Quality 100 keeps the highest JPEG quality, and the whole compressed image is
                // held in memory before putBytes sends it.
                profileImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                reference
                    .putBytes(baos.toByteArray())
                    .addOnSuccessListener {
                        reference.downloadUrl
                            .addOnSuccessListener {
                                // Strip the access token from the download URL
                                trySend(Result.success(it.toString().split("&token=").first()))
                                close()
                            }
                            .addOnFailureListener {
                                trySend(Result.failure(it))
                                close()
                            }
                    }
                    .addOnFailureListener {
                        // The storage error is replaced with a fixed message here, while the other
                        // failure paths forward the original exception.
                        trySend(Result.failure(Exception("Profile image file upload failed")))
                        close()
                    }
            } catch (e: Throwable) {
                trySend(Result.failure(e))
                close()
            }

            // This keeps the flow open until one of the listeners calls close. The block is empty,
            // so an upload that has already started is not cancelled if the collector stops.
            awaitClose { }
        }.buffer(1)

    override suspend fun uploadPDFFileAndGetPath(
        uploadRequest: FileUploadApi.FileUploadType,
    ): Flow<Result<String>> = callbackFlow {
        try {
            val fileRef = storage.reference
                .child(uploadRequest.documentFilePullPath)
            fileRef
                .putStream(FileInputStream(uploadRequest.targetFile))
                .addOnSuccessListener {
                    fileRef
                        .downloadUrl
                        .addOnSuccessListener {
                            trySend(Result.success(it.toString()))
                            close()
                        }
                        .addOnFailureListener {
                            trySend(Result.failure(it))
                            close()
                        }
                }
                .addOnFailureListener {
                    trySend(Result.failure(it))
                    close()
                }
        } catch (error: Throwable) {
            trySend(Result.failure(error))
            close()
        }

        awaitClose { }
    }.buffer(1)
}
