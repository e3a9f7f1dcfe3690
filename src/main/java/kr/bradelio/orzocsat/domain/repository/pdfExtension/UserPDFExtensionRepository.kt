/*
 * Declares a user's link to a PDF extension, keyed by userPDFExtensionId or userPLSId. It supports
 * listening for changes, reading problems and page numbers, adjusting offsets, and creating,
 * removing or cancelling the link. It also holds banner visibility. Outcomes use Result, Flow of
 * Result, or bare values depending on the method.
 */
package kr.bradelio.orzocsat.domain.repository.pdfExtension

import com.google.firebase.firestore.ListenerRegistration

import kotlinx.coroutines.flow.Flow

import kr.bradelio.orzocsat.data.dto.pdfExtension.FirestoreUserPDFExtension
import kr.bradelio.orzocsat.domain.model.TextbookProblem
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension

interface UserPDFExtensionRepository {

    /**
     * This is callback-based like the PDFExtensionRepository listener, and the returned
     * registration may be null.
     */
    fun connectUserPDFExtensionChangedListener(
        userPDFExtensionId: String,
        changedEvent: (Result<FirestoreUserPDFExtension>) -> Unit
    ) : ListenerRegistration?

    suspend fun getPDFExtensionProblems(pdfExtensionId: String, page: Int) : List<TextbookProblem>

    suspend fun getUserPDFExtension(userPDFExtensionId: String) : Result<UserPDFExtension>

    /**
     * This is a suspend call that also returns a Flow, so the caller must await it and then
     * collect it. isExplanationDelta is passed through with the Int offset, and no range is stated
     * here.
     */
    suspend fun updateUserPDFExtensionOffset(
        userPDFExtensionId: String,
        offset: Int,
        isExplanationDelta: Boolean
    ): Flow<Result<Unit>>

    /**
     * Either page number in the Pair may be null independently, which is separate from the Result
     * failing.
     */
    suspend fun getFirstProblemPageNumber(
        pdfExtensionId: String
    ) : Result<Pair<Int?, Int?>>

    /**
     * textbookPath is required, while explanationPath is nullable.
     */
    suspend fun updateUserPDFExtensionUploadPath(
        userPLSId: String,
        textbookPath: String,
        explanationPath: String?
    ) : Result<Unit>

    /**
     * Creation and removal are keyed by userPLSId and return a Flow of Result.
     */
    suspend fun createNewUserPDFExtension(
        userPLSId: String,
        pdfExtensionId: String
    ) : Flow<Result<Unit>>

    suspend fun removeUserPDFExtension(
        userPLSId: String
    ) : Flow<Result<Unit>>

    /**
     * Unlike removeUserPDFExtension, this returns a plain Result instead of a Flow.
     */
    suspend fun cancelPDFExtensionLinkRequest(
        userPLSId: String
    ) : Result<Unit>

    /**
     * This and getPDFExtensionTopBannerVisible are the only non-suspend calls with no Result
     * wrapper.
     */
    fun dismissPDFExtensionTopBanner()

    fun getPDFExtensionTopBannerVisible() : Boolean
}
