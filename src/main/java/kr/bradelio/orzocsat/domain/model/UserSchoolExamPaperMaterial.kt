/*
 * A serializable record of a user's copy of a school exam paper material, built from a stored DTO
 * plus an already-loaded material. The companion factory copies the DTO fields, converts each
 * progress entry to the domain type, and throws when the id or progress is missing. Derived
 * properties total the elapsed time and read the section from the material.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.FirestoreUserLearningSheetProgress
import kr.bradelio.orzocsat.data.dto.FirestoreUserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.serializer.DateSerializer

/**
 * java.util.Date has no built-in kotlinx serializer, so the three date fields name DateSerializer.
 */
@Serializable
data class UserSchoolExamPaperMaterial(
    override val id: String,
    override val materialId: String,
    override val material: SchoolExamPaperMaterial,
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
    /**
     * Recomputed on each read, with a null elapsedSeconds counted as 0: entries of 30, null and 45
     * give 75, and an empty map gives 0.
     */
    override val totalElapsedSeconds: Int
        get() = progress.values.map { it.elapsedSeconds ?: 0 }.sum()

    val section: CSATSection get() = material.metadata.section

    companion object Companion {
        /**
         * A plain Exception is thrown if dto.id or dto.progress is null, so callers must handle
         * it; null timestamps simply stay null.
         */
        fun create(
            dto: FirestoreUserSchoolExamPaperMaterial,
            material: SchoolExamPaperMaterial,
        ): UserSchoolExamPaperMaterial {
            return UserSchoolExamPaperMaterial(
                id = dto.id ?: throw Exception("invalid material id"),
                materialId = dto.materialId,
                material = material,
                type = dto.type,
                subType = dto.subType,
                progress = dto.progress?.mapValues {
                    // Keys are kept as they are and each value goes through
                    // FirestoreUserLearningSheetProgress.from first; an empty map is accepted.
                    FirestoreUserLearningSheetProgress.from(it.value).toUserLearningSheetProgress()
                } ?: throw Exception("invalid material progress"),
                userLSIds = dto.userLSIds,
                applyCount = dto.applyCount,
                createdAt = dto.createdAt?.toDate(),
                updatedAt = dto.updatedAt?.toDate(),
                lastOpenedAt = dto.lastOpenedAt?.toDate(),
                isVisible = dto.isVisible
            )
        }
    }
}
