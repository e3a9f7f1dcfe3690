/*
 * Marks a learning sheet as graded on the user's material document. One update call writes the
 * same progress fields as the plain progress update, plus gradedAt and userScore, so the score and
 * the progress are stored together. Errors, including a missing user id or material id, are caught
 * by runCatching and emitted as a failed Result.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * 사용자 자료 문서에 채점 결과를 반영하여 학습지 진행 상태를 채점 완료로 갱신하는 명령을 구현한다.
 */
private class UpdateUserALSProgressAsCompleted(
    private val learningSheetId: String,
    private val userScore: Int,
    private val numberOfSolvedProblems: Int,
    private val elapsedSeconds: Int,
    private val repository: FirestoreUserMaterialRepository,
    private val userMaterialId: String?
) {
    suspend operator fun invoke(collector: FlowCollector<Result<Unit>>) {
        val resultOfCommand = runCatching {
            // The sheet's progress key is built once here and reused as the prefix for every
            // nested field below.
            val mapPrefixed = firestoreKeyForMap("progress", learningSheetId)
            val fieldGradedAt = firestoreKeyForMap(mapPrefixed, "gradedAt")
            val fieldUserScore = firestoreKeyForMap(mapPrefixed, "userScore")
            val fieldNumberOfSolvedProblems = firestoreKeyForMap(mapPrefixed, "numberOfSolvedProblems")
            val fieldUpdatedAtSub = firestoreKeyForMap(mapPrefixed, "updatedAt")
            val fieldElapsedSeconds = firestoreKeyForMap(mapPrefixed, "elapsedSeconds")

            val fieldUpdatedAt = "updatedAt"

            // gradedAt, the nested updatedAt and the top-level updatedAt each get their own server
            // timestamp placeholder, which Firestore fills in when it applies the write.
            val command = hashMapOf<String, Any>(
                fieldGradedAt to FieldValue.serverTimestamp(),
                fieldUserScore to userScore,

                fieldUpdatedAt to FieldValue.serverTimestamp(),
                fieldNumberOfSolvedProblems to numberOfSolvedProblems,
                fieldUpdatedAtSub to FieldValue.serverTimestamp(),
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
