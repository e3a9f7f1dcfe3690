/*
 * Records a graded result for one learning sheet on the user's material document, together with
 * the solve count, elapsed time and server timestamps.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FieldValue

internal suspend fun FirestoreUserMaterialRepository.updateUserProgress(
    learningSheetId: String,
    userScore: Int,
    numberOfSolvedProblems: Int,
    elapsedSeconds: Int,
    userMaterialId: String?
) = kotlin.runCatching {
    // Each per-sheet key is built from progressKey plus a field name; updatedAt is also written
    // unprefixed at document level.
    val progressKey = firestoreKeyForMap("progress", learningSheetId)
    val updatedProgress = hashMapOf<String, Any>(
        firestoreKeyForMap(progressKey, "gradedAt") to FieldValue.serverTimestamp(),
        firestoreKeyForMap(progressKey, "userScore") to userScore,
        "updatedAt" to FieldValue.serverTimestamp(),
        firestoreKeyForMap(progressKey, "numberOfSolvedProblems") to numberOfSolvedProblems,
        firestoreKeyForMap(progressKey, "updatedAt") to FieldValue.serverTimestamp(),
        firestoreKeyForMap(progressKey, "elapsedSeconds") to elapsedSeconds,
    )

    // A null uid or userMaterialId throws inside runCatching, so the caller gets a failed Result
    // rather than an exception.
    store.update(
        where = ORZOFirestoreCollection.UserMaterials(auth.getUid() ?: throw Exception("invalid user")),
        documentId = userMaterialId ?: throw Exception("invalid user material"),
        value = updatedProgress
    )
}
