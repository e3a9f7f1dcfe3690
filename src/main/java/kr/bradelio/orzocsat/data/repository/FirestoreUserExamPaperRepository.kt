package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FieldValue
import kr.bradelio.orzocsat.domain.model.UserExamPaper

/**
 * Writes userScore but not totalElapsedSecondsAfterGrade or gradedAt. The Firestore server fills
 * in updatedAt on write, not the device clock.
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
 * Both timestamps are set by the server during this write. The added keys don't overlap
 * convertToMap, so no entry is replaced.
 */
private fun UserExamPaper.convertToMapWithGradeResult(): Map<String, Any?> {
    return convertToMap() + mapOf(
        "userScore" to userScore,
        "gradedAt" to FieldValue.serverTimestamp(),
    )
}
