/*
 * Keeps a signed-in user's links between textbook entries and shared PDF extension records. It
 * reads per-user Firestore records, joins them with the shared extension document, and writes
 * upload requests, page offsets and cancellations back. Creating and removing a link is handed to
 * PDFExtensionApi, and that API's flows are returned unchanged. Paths under the user come from the
 * current auth uid, so those calls need a signed-in user. Problem lookups query the extension's
 * problem collection by textbook page, and a top-banner flag is stored in SharedPreferences.
 */
package kr.bradelio.orzocsat.data.repository.pdfExtension

import android.content.SharedPreferences

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import kr.bradelio.orzocsat.base.ORZOConstants
import kr.bradelio.orzocsat.data.api.PDFExtensionApi
import kr.bradelio.orzocsat.data.dto.FirestoreTextbookProblem
import kr.bradelio.orzocsat.data.dto.pdfExtension.FirestorePDFExtension
import kr.bradelio.orzocsat.data.dto.pdfExtension.FirestoreUserPDFExtension
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection
import kr.bradelio.orzocsat.domain.model.TextbookProblem
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper

class FirestoreUserPDFExtensionRepository @Inject constructor(
	private val auth: FirebaseAuth,
	private val store: FirebaseFirestoreHelper,
	private val PDFExtensionApi: PDFExtensionApi,
	private val sharedPreferences: SharedPreferences
) : UserPDFExtensionRepository {
	/**
	 * auth.uid is read again on every access, so a sign-out between calls is noticed. With no user
	 * it throws, and inside runCatching that becomes a failure Result.
	 */
	private val userId get() = auth.uid ?: throw Exception("userId invalid")
	
	override suspend fun getUserPDFExtension(userPDFExtensionId: String): Result<UserPDFExtension> {
		return runCatching {
			// The user record is read first to get pdfExtensionId, then the shared PDFExtension
			// document. A missing document, a null id or a failed conversion all end as a
			// FailLoadPDFExtension failure.
			val userPDFExtensionData = store.get(
				ORZOFirestoreCollection.UserPDFExtension(userId),
				userPDFExtensionId
			)
				?.toObject(FirestoreUserPDFExtension::class.java)
				?: throw FailLoadPDFExtension()
			val pdfExtensionId = userPDFExtensionData.pdfExtensionId ?: throw FailLoadPDFExtension()
			val pdfExtension = store.get(
				ORZOFirestoreCollection.PDFExtension,
				pdfExtensionId
			)
				?.toObject(FirestorePDFExtension::class.java)
				?: throw FailLoadPDFExtension()
			
			userPDFExtensionData.toUserPDFExtension(pdfExtension.toPDFExtension())
		}
	}
	
	override fun connectUserPDFExtensionChangedListener(
		userPDFExtensionId: String,
		changedEvent: (Result<FirestoreUserPDFExtension>) -> Unit
	): ListenerRegistration? {
		// This runCatching covers only building the reference and registering the listener. If
		// either throws, for example with no signed-in user, null is returned and nothing listens.
		// The caller owns the returned registration and removes it.
		return runCatching {
			store.getDocumentRef(
				ORZOFirestoreCollection.UserPDFExtension(userId),
				userPDFExtensionId
			).addSnapshotListener { userPDFExtension, error ->
				if (error == null) changedEvent(
					runCatching {
						// A null snapshot or a failed conversion gives the same
						// FailPDFExtensionConnection as a listener error, so the original
						// Firestore error is not passed on.
						userPDFExtension?.toObject(FirestoreUserPDFExtension::class.java)
							?: throw FailPDFExtensionConnection()
					}
				)
				else changedEvent(Result.failure(FailPDFExtensionConnection()))
			}
		}.getOrNull()
	}
	
	override suspend fun createNewUserPDFExtension(
		userPLSId: String,
		pdfExtensionId: String
	): Flow<Result<Unit>> {
		return PDFExtensionApi.connectUserPDFExtension(userPLSId, pdfExtensionId)
	}
	
	override suspend fun removeUserPDFExtension(userPLSId: String): Flow<Result<Unit>> {
		return PDFExtensionApi.disconnectUserPDFExtension(userPLSId)
	}
	
	override suspend fun updateUserPDFExtensionUploadPath(
		userPLSId: String,
		textbookPath: String,
		explanationPath: String?
	): Result<Unit> {
		// Resolved outside runCatching: a missing login throws instead of returning a failure
		val uid = userId
		return runCatching {
			// Both timestamps use server time. A null explanationPath writes null into
			// requestedExplanationPDFURL.
			store.update(
				ORZOFirestoreCollection.UserTextbooks(uid),
				userPLSId,
				mapOf(
					"pdfExtensionRequestedAt" to FieldValue.serverTimestamp(),
					"requestedTextbookPDFURL" to textbookPath,
					"requestedExplanationPDFURL" to explanationPath,
					"updatedAt" to FieldValue.serverTimestamp()
				)
			)
			Unit
		}
	}
	
	override suspend fun cancelPDFExtensionLinkRequest(userPLSId: String): Result<Unit> {
		// Resolved outside runCatching: a missing login throws instead of returning a failure
		val uid = userId
		return runCatching {
			// The three request fields are set to null rather than deleted, and updatedAt is still
			// bumped.
			store.update(
				ORZOFirestoreCollection.UserTextbooks(uid),
				userPLSId,
				mapOf<String, Any?>(
					"pdfExtensionRequestedAt" to null,
					"requestedTextbookPDFURL" to null,
					"requestedExplanationPDFURL" to null,
					"updatedAt" to FieldValue.serverTimestamp()
				)
			)
			Unit
		}
	}
	
	override suspend fun updateUserPDFExtensionOffset(
		userPDFExtensionId: String,
		offset: Int,
		isExplanationDelta: Boolean
	): Flow<Result<Unit>> {
		// The flow is cold: nothing is written until it is collected, and each collection writes
		// again.
		return flow {
			// Resolved outside runCatching: a missing login throws instead of emitting a failure
			val uid = userId
			emit(runCatching {
				// Only one offset field is replaced. For example, isExplanationDelta true with
				// offset 3 sets explanationPageDelta to 3 and leaves pdfPageDelta untouched.
				val delta = if (isExplanationDelta) "explanationPageDelta" else "pdfPageDelta"
				store.update(
					ORZOFirestoreCollection.UserPDFExtension(uid),
					userPDFExtensionId,
					mapOf(delta to offset)
				)
				Unit
			})
		}
	}
	
	override suspend fun getPDFExtensionProblems(
		pdfExtensionId: String,
		page: Int
	): List<TextbookProblem> {
		return runCatching {
			// A failure or a null result both give an empty list, so a page with no problems looks
			// the same as a failed query.
			store.get(
				ORZOFirestoreCollection.PDFExtensionProblems(pdfExtensionId),
				{ it.whereEqualTo("textbookPageNumber", page) }
			)?.toObjects(FirestoreTextbookProblem::class.java)
				?.map { TextbookProblem.create(it) }
		}.getOrNull() ?: emptyList()
	}
	
	override suspend fun getFirstProblemPageNumber(pdfExtensionId: String): Result<Pair<Int?, Int?>> {
		return runCatching {
			// Ascending order with limit 1 picks the problem on the lowest textbook page. If the
			// query returns no problems, first() throws, giving a failure rather than (null,
			// null).
			val problem = store.get(
				ORZOFirestoreCollection.PDFExtensionProblems(pdfExtensionId),
				{ it.orderBy("textbookPageNumber").limit(1) }
			)?.toObjects(FirestoreTextbookProblem::class.java)?.first()
			
			problem?.textbookPageNumber to problem?.explanationPageNumber
		}
	}
	
	override fun getPDFExtensionTopBannerVisible(): Boolean {
		return runCatching {
			// The banner shows by default until it is dismissed, and a read that throws reports it
			// as hidden.
			sharedPreferences.getBoolean(ORZOConstants.PDF_EXTENSION_TOP_BANNER_SHOW, true)
		}.getOrNull() ?: false
	}
	
	override fun dismissPDFExtensionTopBanner() {
		runCatching {
			// apply() writes in the background, and runCatching drops any exception.
			sharedPreferences.edit().putBoolean(ORZOConstants.PDF_EXTENSION_TOP_BANNER_SHOW, false).apply()
		}
	}
}
