package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FieldValue
import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbookDrawingData
import kr.bradelio.orzocsat.domain.model.UserTextbook

/**
 * updatedAt is a server-timestamp sentinel, so Firestore sets the time when the write lands
 * instead of using the device clock.
 */
private fun UserTextbook.convertToMap(): Map<String, Any?> = mapOf(
    "lastShownPageIndex" to this.lastShownPageIndex,
    "lastShownExplanationPageIndex" to this.lastShownExplanationPageIndex,
    "updatedAt" to FieldValue.serverTimestamp(),
    "elapsedSeconds" to this.elapsedSeconds,
)

private fun FirestoreUserTextbookDrawingData.convertToMap(): Map<String, Any?> {
    return mapOf(
        "isExceeding" to this.isExceeding,
        "drawingDataAndroid" to this.drawingDataAndroid,
        "index" to this.index,
        "textbookTemplateId" to this.textbookTemplateId,
    )
}
