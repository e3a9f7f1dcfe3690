/*
 * Tracks a user textbook and its linked PDF extension through two realtime subscriptions, keeping
 * the latest values in the public fields and reporting them through the changed callback. connect
 * starts the textbook subscription. Each textbook update stores the values, reports them, and then
 * either requests the linked extension subscription or, with no linked id, calls the extension use
 * case with null. Extension updates store the extension and report it alongside the last stored
 * user textbook. disconnect calls both use cases with null.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.Textbook
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension
import kr.bradelio.orzocsat.usecase.UserTextbookRealtimeUpdateUseCase
import kr.bradelio.orzocsat.usecase.userPLS.UserPDFExtensionRealtimeUpdateUseCase

class UserTextbookDataChangedListener(
    private val coroutineScope: CoroutineScope,
    private val userTextbookRealtimeUpdateUseCase: UserTextbookRealtimeUpdateUseCase,
    private val userPDFExtensionRealtimeUpdateUseCase: UserPDFExtensionRealtimeUpdateUseCase,
    private val changed: (userTextbook: UserTextbook?, userPDFExtension: UserPDFExtension?) -> Unit
) {

    var userTextbook: UserTextbook? = null
    var textBook: Textbook? = null
    var userPDFExtension: UserPDFExtension? = null

    fun connect(
        userTextbookId: String?
    ) {
        requestUserTextbookListener(userTextbookId)
    }

    fun disconnect() {
        disconnectTextbookListener()
        disconnectUserPDFExtensionListener()
    }

    private fun disconnectTextbookListener() {
        userTextbookRealtimeUpdateUseCase(null)
    }

    private fun disconnectUserPDFExtensionListener() {
        userPDFExtensionRealtimeUpdateUseCase(null)
    }

    fun requestUserTextbookListener(
        userTextbookId: String?
    ) {
        // A null id starts no subscription and leaves the stored values as they are.
        if (userTextbookId == null) return
        // The use case is called on Dispatchers.Default, and changed is invoked from inside its
        // callback.
        coroutineScope.launch(Dispatchers.Default) {
            userTextbookRealtimeUpdateUseCase.invoke(
                userTextbookId
            ) { userTextbook, textbook ->
                this@UserTextbookDataChangedListener.userTextbook = userTextbook
                this@UserTextbookDataChangedListener.textBook = textbook
                // The extension is only reported while the user textbook still links one
                changed(
                    this@UserTextbookDataChangedListener.userTextbook,
                    if (this@UserTextbookDataChangedListener.userTextbook?.userPDFExtensionId == null) null else this@UserTextbookDataChangedListener.userPDFExtension
                )
                // This runs after every textbook update. With no linked id, the extension
                // subscription is dropped and the request below returns at once. Otherwise the
                // extension listener is requested again with the current id.
                if (userTextbook?.userPDFExtensionId == null) disconnectUserPDFExtensionListener()
                requestUserPDFExtensionListener(userTextbook?.userPDFExtensionId)
            }
        }
    }

    fun requestUserPDFExtensionListener(
        userPDFExtensionId: String?
    ) {
        // A null id does nothing, so the stored extension keeps its last value until a textbook
        // update without a linked id hides it.
        if (userPDFExtensionId == null) return
        coroutineScope.launch(Dispatchers.Default) {
            userPDFExtensionRealtimeUpdateUseCase.invoke(userPDFExtensionId) { userPDFExtension ->
                this@UserTextbookDataChangedListener.userPDFExtension = userPDFExtension
                // The new extension is paired with the last stored user textbook, which stays null
                // until the first textbook update arrives.
                changed(this@UserTextbookDataChangedListener.userTextbook, this@UserTextbookDataChangedListener.userPDFExtension)
            }
        }
    }
}
