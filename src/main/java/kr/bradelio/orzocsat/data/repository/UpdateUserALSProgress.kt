/*
 * Records how far the user has got on one learning sheet, on the user's material document. A
 * single update call sets the solved-problem count, elapsed seconds and a server timestamp inside
 * that sheet's progress entry, and also refreshes the document-level updatedAt. Any failure,
 * including a missing user id or material id, is caught and emitted as a failed Result instead of
 * being thrown.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * 사용자 자료 문서의 학습지 진행 상태를 갱신하는 명령을 구현한다.
 */
private class UpdateUserALSProgress(
    private val learningSheetId: String,
    private val numberOfSolvedProblems: Int,
    private val elapsedSeconds: Int,
    private val repository: FirestoreUserMaterialRepository,
    private val userMaterialId: String?
) {
    /**
     * Emits exactly one Result to the collector, and success means the update call returned
     * without throwing.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<Unit>>) {
        val resultOfCommand = runCatching {
            val fieldNumberOfSolvedProblems = firestoreKeyForMap("progress", learningSheetId, "numberOfSolvedProblems")
            val fieldUpdatedAtSub = firestoreKeyForMap("progress", learningSheetId, "updatedAt")
            val fieldElapsedSeconds = firestoreKeyForMap("progress", learningSheetId, "elapsedSeconds")

            val fieldUpdatedAt = "updatedAt"

            val command = hashMapOf<String, Any>(
                fieldNumberOfSolvedProblems to numberOfSolvedProblems,
                fieldUpdatedAtSub to FieldValue.serverTimestamp(),
                fieldUpdatedAt to FieldValue.serverTimestamp(),
                fieldElapsedSeconds to elapsedSeconds
            )

            repository.store.update(
                where = ORZOFirestoreCollection.UserMaterials(
                    repository.auth.uid ?: throw Exception("invalid user")
                ),
                documentId = userMaterialId ?: throw Exception("invalid user material"),
                value = command
            )
        }
        collector.emit(resultOfCommand)
    }
}
