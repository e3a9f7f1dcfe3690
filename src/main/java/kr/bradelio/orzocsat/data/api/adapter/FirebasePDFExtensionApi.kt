/*
 * Links and unlinks a PDF extension for a user textbook through Firebase callables, reporting the
 * outcome as a single-item Flow of Result. Each method turns the callback form of request into a
 * callbackFlow: the callback sends either success or a dedicated failure, then closes the channel.
 */
package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kr.bradelio.orzocsat.data.api.PDFExtensionApi
import kr.bradelio.orzocsat.data.functions.PDFExtensionFunctions
import kr.bradelio.orzocsat.data.functions.request

internal class FirebasePDFExtensionApi @Inject constructor(
    private val functions: FirebaseFunctions
) : PDFExtensionApi {
    override fun connectUserPDFExtension(
        userTextbookId: String,
        pdfExtensionId: String
    ): Flow<Result<Unit>> = callbackFlow {
        val callable = PDFExtensionFunctions.NewCreate(userTextbookId, pdfExtensionId)
        request(functions, callable) { r ->
            if (r.isSuccess) {
                trySend(Result.success(Unit))
            } else {
                // The error held in r is dropped here, so collectors only ever see
                // FailConnectUserPDFExtension.
                trySend(Result.failure(FailConnectUserPDFExtension()))
            }
            close()
        }
        // Keeps the producer suspended until close() in the callback or cancellation by the
        // collector; callbackFlow throws if its block returns without this.
        awaitClose()
    }

    override fun disconnectUserPDFExtension(userTextbookId: String): Flow<Result<Unit>> = callbackFlow {
        val callable = PDFExtensionFunctions.Disconnect(userTextbookId)
        request(functions, callable) { r ->
            if (r.isSuccess) {
                trySend(Result.success(Unit))
            } else {
                trySend(Result.failure(FailDisconnectUserPDFExtension()))
            }
            close()
        }
        awaitClose()
    }
}
