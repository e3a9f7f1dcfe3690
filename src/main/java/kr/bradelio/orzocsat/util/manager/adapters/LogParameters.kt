/*
 * Carries the values of one class study log entry and turns them into a field map for a new
 * Firestore document. Most keys repeat the property names, but type is stored as its rawValue,
 * section becomes a nested map and createdAt is added.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import com.google.firebase.firestore.FieldValue
import kr.bradelio.orzocsat.domain.model.CSATSection

internal data class LogParameters(
    val userId: String,
    val organizationId: String,
    val classroomId: String,
    val elapsedSeconds: Int,
    val elapsedSecondsAfterGrade: Int,
    val type: ClassStudyLogType,
    val contentId: String,
    val userContentId: String,
    val section: CSATSection?,
    val title: String
) {
    /**
     * createdAt uses FieldValue.serverTimestamp(), so Firestore fills in its server time on write
     * instead of the device clock. A null section is written as an explicit null field, not
     * omitted.
     */
    fun newDocumentData(): Map<String, Any?> = hashMapOf(
        "userId" to userId,
        "organizationId" to organizationId,
        "classroomId" to classroomId,
        "elapsedSeconds" to elapsedSeconds,
        "elapsedSecondsAfterGrade" to elapsedSecondsAfterGrade,
        "type" to type.rawValue,
        "contentId" to contentId,
        "userContentId" to userContentId,
        "title" to title,
        "createdAt" to FieldValue.serverTimestamp(),
        "section" to section?.let { section ->
            hashMapOf(
                "code" to section.code,
                "name" to section.name
            )
        }
    )
}
