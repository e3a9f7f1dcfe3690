/*
 * Saves and loads the signed-in user's exam paper documents in a per-user Firestore collection
 * keyed by auth.uid. Every write goes through one private save, which takes a field-map builder,
 * issues a Firestore update on the paper's document and returns the outcome as a Result instead of
 * throwing. The public save variants differ only in which builder they pass. Reads fetch the user
 * paper, follow its examPaperRef to the exam paper and combine both into a UserExamPaper.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.dto.FirestoreExamPaper
import kr.bradelio.orzocsat.data.dto.FirestoreUserExamPaper
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.util.combineReferencedDocument

/**
 * Field set for the Flow-based save: it carries userScore but omits totalElapsedSecondsAfterGrade
 * and gradedAt. The server fills in updatedAt on write instead of the device clock.
 */
private fun UserExamPaper.convertAllToMap(): Map<String, Any?> {
    return mapOf(
        "totalElapsedSeconds" to totalElapsedSeconds,
        "userScore" to userScore,
        "lastShownPageIndex" to lastShownPageIndex,
        "lastShownExplanationPageIndex" to lastShownExplanationPageIndex,
        "updatedAt" to FieldValue.serverTimestamp(),
        "studentGradingStatus" to studentGradingStatus,
    )
}

/**
 * Progress-only field set: stored userScore and gradedAt stay as they are, because update
 * overwrites only the keys present in the map.
 */
private fun UserExamPaper.convertToMap(): Map<String, Any?> {
    return mutableMapOf(
        "totalElapsedSeconds" to totalElapsedSeconds,
        "totalElapsedSecondsAfterGrade" to totalElapsedSecondsAfterGrade,
        "lastShownPageIndex" to lastShownPageIndex,
        "lastShownExplanationPageIndex" to lastShownExplanationPageIndex,
        "updatedAt" to FieldValue.serverTimestamp(),
        "studentGradingStatus" to studentGradingStatus,
    )
}


/**
 * The added map brings userScore and the gradedAt server timestamp; its keys do not overlap the
 * base map's.
 */
private fun UserExamPaper.convertToMapWithGradeResult(): Map<String, Any?> {
    return convertToMap() + mapOf(
        "userScore" to userScore,
        "gradedAt" to FieldValue.serverTimestamp(),
    )
}

class FirestoreUserExamPaperRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore,
) : UserExamPaperRepository {
    override fun save(userExamPaper: UserExamPaper) = flow {
        emit(save(userExamPaper) { it.convertAllToMap() })
    }.flowOn(Dispatchers.IO)

    override suspend fun saveUserExamPaper(userExamPaper: UserExamPaper) = save(userExamPaper) { it.convertToMap() }

    override suspend fun saveWithGradeResult(userExamPaper: UserExamPaper) = save(userExamPaper) { it.convertToMapWithGradeResult() }

    // Updates the signed-in user's exam paper document with the fields produced by [data].
    private suspend fun save(userExamPaper: UserExamPaper, data: (UserExamPaper) -> Map<String, Any?>): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching<Unit> {
            // update fails if the document does not already exist, and a missing uid throws from
            // requireNotNull; runCatching turns both into a failed Result.
            store.collection(ORZOFirestoreCollection.UserExamPapers(requireNotNull(auth.uid))).document(userExamPaper.id)
                .update(data(userExamPaper))
                .await()
        }
    }

    override suspend fun getUserExamPaper(userExamPaperId: String): UserExamPaper = withContext(Dispatchers.IO) {
        // Unlike save, a missing user here throws to the caller instead of producing a failed
        // Result.
        if (auth.uid == null) throw Exception("invalid user")
        store.collection(ORZOFirestoreCollection.UserExamPapers(auth.uid!!)).document(userExamPaperId).get().await()
            .combineReferencedDocument(FirestoreUserExamPaper::class, FirestoreExamPaper::class, FirestoreUserExamPaper::examPaperRef) { userExamPaperDoc, examPaperDoc ->
                userExamPaperDoc.toUserExamPaper(examPaperDoc)
            }
    }

    override fun getUserExamPaperFlow(userExamPaperId: String) = flow {
        emit(getUserExamPaper(userExamPaperId))
    }

    override suspend fun saveStudentGradingStatus(userExamPaper: UserExamPaper) = save(userExamPaper) {
        // The property's name is used as the field key, so only studentGradingStatus is written.
        mapOf(UserExamPaper::studentGradingStatus.name to it.studentGradingStatus)
    }
}
