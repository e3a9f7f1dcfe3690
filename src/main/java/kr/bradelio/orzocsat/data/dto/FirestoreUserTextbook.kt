/*
 * Maps a user's textbook document in Firestore to and from this class, then converts it into the
 * UserTextbook domain model. The caller must load the Textbook separately and pass it to
 * toUserTextbook. Timestamps are turned into java.util.Date, and a null timestamp stays null.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import kr.bradelio.orzocsat.domain.model.Textbook
import kr.bradelio.orzocsat.domain.model.UserTextbook

data class FirestoreUserTextbook(
    @DocumentId
    var id: String? = null,
    val userId: String = "",
    val textbookId: String = "",
    val textbookReference: DocumentReference? = null,
    @JvmField
    val isVisible: Boolean = false,
    val lastShownPageIndex: Int = 0,
    val lastShownExplanationPageIndex: Int = 0,
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,

    val elapsedSeconds: Int? = null,
    val userPDFExtensionId: String? = null,
    val pdfExtensionRequestedAt: Timestamp? = null,
    val requestedTextbookPDFURL : String? = null,
    val requestedExplanationPDFURL : String? = null,
) {
    /**
     * textbookId and textbookReference are not copied over, because the given textbook takes their
     * place.
     */
    fun toUserTextbook(textbook: Textbook): UserTextbook {
        return UserTextbook(
            id = id ?: throw Exception("invalid ID"),
            textbook = textbook,
            userId = userId,
            isVisible = isVisible,
            lastShownPageIndex = lastShownPageIndex,
            lastShownExplanationPageIndex = lastShownExplanationPageIndex,
            createdAt = createdAt?.toDate(),
            updatedAt = updatedAt?.toDate(),
            elapsedSeconds = elapsedSeconds,
            userPDFExtensionId = userPDFExtensionId,
            pdfExtensionRequestedAt = pdfExtensionRequestedAt?.toDate(),
            requestedTextbookPDFURL = requestedTextbookPDFURL,
            requestedExplanationPDFURL = requestedExplanationPDFURL
        )
    }
}
