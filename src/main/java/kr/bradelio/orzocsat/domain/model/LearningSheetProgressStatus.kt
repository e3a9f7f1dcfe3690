package kr.bradelio.orzocsat.domain.model

/**
 * Status string written into a user material's progress map in Firestore.
 */
enum class LearningSheetProgressStatus(val value: String) {
    IN_PROGRESS("inProgress"),
    COMPLETED("completed"),
}
