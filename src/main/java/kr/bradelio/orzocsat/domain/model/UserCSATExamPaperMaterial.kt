/*
 * Serializable record of a user's copy of a CSAT exam paper, holding progress entries keyed by
 * sheet id. The score, grading and perfect-score properties all read the single entry whose key is
 * the paper's alsId.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.serializer.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class UserCSATExamPaperMaterial(
    override val id: String,
    override val materialId: String,
    override val material: CSATExamPaperMaterial,
    override val type: ORZOMaterialType,
    override val subType: ORZOMaterialSubType,
    override val progress: Map<String, UserLearningSheetProgress>,
    override val applyCount: Int,
    override val isVisible: Boolean,
    override val userLSIds: List<UserLearningSheetId>,
    @Serializable(with = DateSerializer::class) override val createdAt: Date?,
    @Serializable(with = DateSerializer::class) override val updatedAt: Date?,
    @Serializable(with = DateSerializer::class) override val lastOpenedAt: Date?,
) : UserORZOMaterial {
    override val totalElapsedSeconds: Int get() {
        // Entries with a null elapsedSeconds count as 0, so 30, null and 45 sum to 75.
        return progress.values.sumOf { it.elapsedSeconds ?: 0 }
    }

    val userScore: Int?
        get() {
            // The result is null when no entry exists for this key or that entry has no score.
            val key = material.contents.contents.alsId
            return progress[key]?.score
        }

    val alsProgress: UserLearningSheetProgress?
        get() = material.contents.contents.alsId.let(progress::get)

    /**
     * A missing perfect score becomes 0.
     */
    val perfectScore: Int
        get() = material.contents.contents.perfectScore ?: 0

    val section: CSATSection
        get() = material.metadata.section

    val isGraded: Boolean
        get() = alsProgress?.status == UserLearningSheetProgress.Status.COMPLETED

    /**
     * A null score never equals perfectScore. With the 0 fallback, a completed score of 0 counts
     * as perfect.
     */
    val isPerfectScore: Boolean
        get() = isGraded && alsProgress?.score == perfectScore
}
