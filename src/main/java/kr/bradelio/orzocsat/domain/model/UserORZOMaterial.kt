/*
 * Models a user's copy of a study material with per-sheet progress and total time, decoded through
 * UserORZOMaterialSerializer. getLearningSheetToOpen picks the sheet to open for each concrete
 * kind, and the other getters sum or forward values from material.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = UserORZOMaterialSerializer::class)
sealed interface UserORZOMaterial : BaseUserMaterial {
    val id: String
    val progress: Map<String, UserLearningSheetProgress>
    val totalElapsedSeconds: Int
    override val type: ORZOMaterialType
    val material: ORZOMaterial

    fun getLearningSheetToOpen(isExpiredUser: Boolean): LearningSheetMetadata? = when(this) {
        is UserCSATExamPaperMaterial -> material.contents.contents
        is UserSchoolExamPaperMaterial -> material.contents.contents
        is UserTextbookMaterial -> {
            // Premium textbooks always open lsToOpen. Other textbooks fall back to
            // lsToOpenWithExpiredUser only for an expired user.
            if (material.isPremiumContent == true) lsToOpen
            else if (isExpiredUser == false) lsToOpen
            else lsToOpenWithExpiredUser
        }
        is UserMyPDFMaterial -> lsToOpen
        else -> null
    }

    /**
     * Sheets with no solved count add 0.
     */
    val numberOfSolvedProblems: Int get() =
        progress.values.sumOf { lsProgress -> lsProgress.solvedProblemsCount ?: 0 }

    val isPremiumContent: Boolean
        get() = material.isPremiumContent

    val shortTitle: String
        get() = material.shortTitle

    val thumbnailURL: String
        get() = material.thumbnailURL
}
