/*
 * Holds a user's copy of a PDF material: the material itself, progress entries keyed by learning
 * sheet id, and timestamps serialized through DateSerializer. On construction it derives the first
 * linked sheet id and the sheet metadata to open. The progress percent combines one sheet's last
 * shown page with the material's page count.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.DateSerializer
import kotlin.math.roundToInt

@Serializable
data class UserMyPDFMaterial(
    override val id: String,
    override val materialId: String,
    override val material: MyPDFMaterial,
    override val type: ORZOMaterialType,
    override val subType: ORZOMaterialSubType,
    override val progress: Map<String, UserLearningSheetProgress.UserPLSProgress>,
    override val applyCount: Int,
    override val isVisible: Boolean,
    override val userLSIds: List<UserLearningSheetId>,
    @Serializable(with = DateSerializer::class)
    override val createdAt: Date?,
    @Serializable(with = DateSerializer::class)
    override val updatedAt: Date?,
    @Serializable(with = DateSerializer::class)
    override val lastOpenedAt: Date?
) : UserORZOMaterial {
    /**
     * This is null when userLSIds is empty, and then lsToOpen falls back to the material's
     * contents.
     */
    val userTextbookId: String? =
        userLSIds.getOrNull(0)?.id

    // Falls back to the material's own contents when no matching learning sheet is found
    @Serializable(with = LearningSheetMetadataSerializer::class)
    val lsToOpen: LearningSheetMetadata =
        (if (userTextbookId == null) null else material.contents.getLearningSheetMetadata(userTextbookId))
            ?: material.contents.contents as LearningSheetMetadata

    override val totalElapsedSeconds: Int get() {
        // Reads only the first progress entry, and returns 0 when progress is
        // empty.
        return progress.toList().firstOrNull()?.second?.elapsedSeconds ?: 0
    }

    /**
     * A default CSATSection stands in when the metadata has no section, so this never returns
     * null.
     */
    fun getSection(): CSATSection {
        return material.metadata.section ?: CSATSection()
    }

    fun getProgressPercent(): Int {
        val lsToOpen = getLearningSheetToOpen(false) ?: return 0
        // A sheet with no progress entry makes the result 0.
        val lastShownIndex = progress[lsToOpen.lsId]
        val total = material.contents.numberOfPages?.toFloat() ?: return 0
        // Adding one to the last shown index counts pages seen, so index 4 of 10 pages gives
        // (4+1)/10*100 = 50, while zero pages gives 0.
        return if (lastShownIndex?.indexOfLastShownPage != null && total > 0) {
            (((lastShownIndex.indexOfLastShownPage!!.toFloat() + 1) / total) * 100).roundToInt()
        } else 0
    }
}
