/*
 * Holds a user's copy of a textbook material, with progress for each learning sheet keyed by sheet
 * id. The getters that pick a sheet to open read update times and statuses from that map, then
 * have the material's contents metadata turn an id into sheet metadata. progressPercent picks its
 * formula by the depth type of the contents.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.DateSerializer

@Serializable
data class UserTextbookMaterial(
    override val id: String,
    override val materialId: String,
    override val material: TextbookMaterial,
    override val type: ORZOMaterialType,
    override val subType: ORZOMaterialSubType,
    override val progress: Map<String, UserLearningSheetProgress>,
    override val applyCount: Int,
    override val isVisible: Boolean,
    override val userLSIds: List<UserLearningSheetId>,
    @Serializable(DateSerializer::class)
    override val createdAt: Date?,
    @Serializable(DateSerializer::class)
    override val updatedAt: Date?,
    @Serializable(DateSerializer::class)
    override val lastOpenedAt: Date?
) : UserORZOMaterial {

    /**
     * Null elapsed times count as zero, and an empty map gives 0.
     */
    override val totalElapsedSeconds: Int
        get() = progress.values.map { it.elapsedSeconds }.sumOf { it ?: 0 }

    /**
     * Keeps only entries that have an updatedAt and returns the key of the newest one; returns
     * null when no entry has a date.
     */
    private val latestUpdatedLearningSheetId: String?
        get() = progress.map { it.key to it.value.updatedAt }
            .filter { it.second != null }
            .let { list -> list.ifEmpty { null }?.sortedByDescending { it.second!! } }
            ?.firstOrNull()
            ?.first

    val lsToOpen: LearningSheetMetadata?
        get() {
            val id = latestUpdatedLearningSheetId ?: return material.contents.firstLearningSheetMetadata
            // A completed latest sheet moves the user on to the next sheet instead of reopening
            // it.
            return if (progress[id]?.status == UserLearningSheetProgress.Status.COMPLETED)
                material.contents.getNextLearningSheetMetadata(id)
            else
                material.contents.getLearningSheetMetadata(id)
        }

    val lsToOpenWithExpiredUser: LearningSheetMetadata?
        get() {
            val list = progress.map { it.key to it.value }
            // Walks sheets in contents order and returns the first one whose progress entry is not
            // COMPLETED; sheets with no entry are skipped because the id lookup gives null.
            material.contents.allLSMetadata.forEach { lsMetadata ->
                list.singleOrNull { it.first == lsMetadata.lsId }.let { progress ->
                    if (progress?.second?.status != UserLearningSheetProgress.Status.COMPLETED)
                        progress?.first?.let { return material.contents.getLearningSheetMetadata(it) }
                }
            }
            // Reached when every sheet that has progress is completed, or when no sheet has
            // progress.
            return material.contents.firstLearningSheetMetadata
        }

    val section: CSATSection
        get() = material.metadata.section

    /**
     * Problem-based branches divide numberOfSolvedProblems by numberOfProblems, so 7 of 20 gives
     * 35; a null or zero count gives 0.
     */
    val progressPercent: Int
        get() = when (material.contents) {
            is LearningSheetDepthMetadata.OneDepthPLSMetadata -> {
                // The page index is zero-based, so one is added: index 4 of 10 pages gives 5/10,
                // which is 50.
                val indexOfLastShownPage = getLearningSheetToOpen(false)
                    ?.let { progress[it.lsId]?.indexOfLastShownPage }
                // A null or zero page count, or a missing index, gives 0 instead of dividing by
                // zero.
                material.contents.numberOfPages
                    ?.takeIf { it > 0 }
                    ?.let { (indexOfLastShownPage?.plus(1))?.div(it.toFloat()) }
                    ?.let { it * 100 }?.roundToInt() ?: 0
            }
            is LearningSheetDepthMetadata.OneDepthALSMetadata -> material.contents.numberOfProblems?.toFloat()
                ?.takeIf { it > 0F }?.let { numberOfSolvedProblems / it }
                ?.let { it * 100 }?.roundToInt() ?: 0
            is LearningSheetDepthMetadata.TwoDepthALSMetadata -> material.contents.numberOfProblems?.toFloat()
                ?.takeIf { it > 0F }?.let { numberOfSolvedProblems / it }
                ?.let { it * 100 }?.roundToInt() ?: 0
            is LearningSheetDepthMetadata.ThreeDepthALSMetadata -> material.contents.numberOfProblems?.toFloat()
                ?.takeIf { it > 0F }?.let { numberOfSolvedProblems / it }
                ?.let { it * 100 }?.roundToInt() ?: 0
            else -> 0
        }

}
