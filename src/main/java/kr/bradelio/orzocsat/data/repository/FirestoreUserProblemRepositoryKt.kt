/*
 * Builds the Firestore field maps written for a UserProblem, and each map takes its timestamps
 * from the server rather than the device clock. convertToMapWithGradeResult puts grading fields on
 * top of convertToMap and adds the tutor submission time and score only when fromClass is true.
 */
@file:JvmName("FirestoreUserProblemRepositoryKt")

package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FieldValue
import kr.bradelio.orzocsat.domain.model.UserProblem

/**
 * Unlike convertToMap, this map carries isGraded and leaves out elapsedSecondsAfterGrade.
 */
internal fun UserProblem.convertAllToMap(): Map<String, Any?> {
    return mapOf(
        "userAnswer" to userAnswer?.rawValue,
        "elapsedSeconds" to this.elapsedSeconds,
        "isGraded" to this.isGraded,
        "updatedAt" to FieldValue.serverTimestamp(),
    )
}

internal fun UserProblem.convertToMap(): Map<String, Any?> {
    return mapOf(
        "userAnswer" to userAnswer?.rawValue,
        "elapsedSeconds" to this.elapsedSeconds,
        "elapsedSecondsAfterGrade" to this.elapsedSecondsAfterGrade,
        "updatedAt" to FieldValue.serverTimestamp(),
    )
}

internal fun UserProblem.convertToMapWithGradeResult(
    fromClass: Boolean
): Map<String, Any?> {

    val mutableMap = mutableMapOf<String, Any?>(
        "isGraded" to this.isGraded,
        "isCorrect" to this.isCorrect,
        "gradedAt" to FieldValue.serverTimestamp(),
    )
    if (fromClass) {
        val tutorFeedbackSubmittedAtPath = firestoreKeyForMap(
            "tutorGradeInfo",
            "submittedAt"
        )
        mutableMap[tutorFeedbackSubmittedAtPath] = FieldValue.serverTimestamp()
        // The student score is only written once a score has been given.
        if (this.studentScore.score != null) {
            mutableMap["studentScore"] = mapOf(
                "score" to studentScore.score,
                "gradedAt" to FieldValue.serverTimestamp()
            )
        }
    }
    // On a key clash the right-hand map wins. With fromClass false the result has seven keys: the
    // four from convertToMap plus isGraded, isCorrect and gradedAt.
    return this.convertToMap() + mutableMap
}
