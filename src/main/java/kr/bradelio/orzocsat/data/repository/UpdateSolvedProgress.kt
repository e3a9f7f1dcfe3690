/*
 * Records in-progress state for one learning sheet: the solve count, elapsed time and timestamps,
 * with no score or gradedAt.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FieldValue

internal suspend fun FirestoreUserMaterialRepository.updateUserProgress(
    learningSheetId: String,
    numberOfSolvedProblems: Int,
    elapsedSeconds: Int,
    userMaterialId: String?
) = kotlin.runCatching {
    // Each key is built from "progress", the sheet id and a field name in a single call.
    val updatedProgress = hashMapOf<String, Any>(
        firestoreKeyForMap("progress", learningSheetId, "numberOfSolvedProblems") to numberOfSolvedProblems,
        firestoreKeyForMap("progress", learningSheetId, "updatedAt") to FieldValue.serverTimestamp(),
        "updatedAt" to FieldValue.serverTimestamp(),
        firestoreKeyForMap("progress", learningSheetId, "elapsedSeconds") to elapsedSeconds,
    )

    // A missing uid or material id yields a failed Result through runCatching.
    store.update(
        where = ORZOFirestoreCollection.UserMaterials(auth.getUid() ?: throw Exception("invalid user")),
        documentId = userMaterialId ?: throw Exception("invalid user material"),
        value = updatedProgress
    )
}
