/*
 * Holds one user's copy of a class material, joining stored progress entries, keyed by learning
 * sheet id, with the shared ClassMaterial definition. From these it derives score, percentage,
 * time, solved counts and a display status. The companion create builds it from a Firestore DTO,
 * converting each progress entry to class progress and each timestamp to Date. Most getters read
 * only the entry for the single ALS or PLS id in one-depth metadata, while fullElapsedSeconds and
 * solvedProblemsCount sum every entry. Every getter recomputes on each access.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kr.bradelio.orzocsat.data.dto.FirestoreUserClassMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserLearningSheetProgress
import kr.bradelio.orzocsat.domain.model.dailycourse.UserDailyCourse

data class UserClassMaterial(
    val id: String,
    override val materialId: String,
    override val type: ClassMaterialType,
    override val subType: ClassMaterialSubType,
    override val applyCount: Int,
    override val isVisible: Boolean,
    override val userLSIds: List<UserLearningSheetId>,
    override val createdAt: Date?,
    override val updatedAt: Date?,
    override val lastOpenedAt: Date?,
    val material: ClassMaterial,
    val progress: Map<String, UserLearningSheetProgress>,
    val organizationClassroomId: OrganizationClassroomId,
    val userDailyCourseId: UserDailyCourse.Id?,
) : BaseUserMaterial {
    /**
     * A score exists only when the content is one-depth ALS metadata and progress has an entry for
     * its alsId; otherwise it is null.
     */
    val userScore: Int?
        get() {
            return if (material.contents is LearningSheetDepthMetadata.OneDepthALSMetadata) {
                val id = material.contents.contents.alsId
                progress[id]?.score
            } else null
        }

    val userScoreAsPercentage: Int?
        get() {
            // Either a missing perfect score or a missing user score makes the percentage null.
            val perfect = perfectScore?.toInt() ?: return null
            val user = userScore ?: return null
            // The result is truncated, not rounded: a score of 7 out of 9 gives 77.77, which
            // becomes 77.
            return ((user.toFloat() / perfect) * 100).toInt()
        }

    val perfectScore: Int?
        get() {
            return if (material.contents is LearningSheetDepthMetadata.OneDepthALSMetadata) {
                material.contents.contents.perfectScore
            } else null
        }

    /**
     * Gives the entry only when it is class ALS progress; any other progress subtype yields null.
     */
    val alsProgress: UserLearningSheetProgress.UserALSProgress.ClassUserALSProgress?
        get() {
            return if (material.contents is LearningSheetDepthMetadata.OneDepthALSMetadata) {
                val id = material.contents.contents.alsId
                when (val element = progress[id]) {
                    is UserLearningSheetProgress.UserALSProgress.ClassUserALSProgress -> element
                    else -> null
                }
            } else null
        }

    /**
     * Counts only the material's own ALS or PLS sheet and falls back to 0 when there is no entry
     * or the content is another kind, unlike fullElapsedSeconds, which sums all entries.
     */
    val elapsedSeconds: Int
        get() {
            return when (material.contents) {
                is LearningSheetDepthMetadata.OneDepthALSMetadata -> {
                    val id = material.contents.contents.alsId
                    progress[id]?.elapsedSeconds ?: 0
                }
                is LearningSheetDepthMetadata.OneDepthPLSMetadata -> {
                    val id = material.contents.contents.plsId
                    progress[id]?.elapsedSeconds ?: 0
                }
                else -> 0
            }
        }

    val isGraded: Boolean
        get() {
            // True only when ALS progress exists with status COMPLETED, so PLS-only materials
            // never count as graded.
            return alsProgress?.status == UserLearningSheetProgress.Status.COMPLETED
        }

    val fullElapsedSeconds: Int
        get() {
            return progress.map { it.value.fullElapsedSeconds }.sum()
        }

    val solvedProblemsCount: Int
        get() {
            // Missing solved counts count as 0, so entries of 3, null and 2 sum to 5.
            return progress.map { it.value.solvedProblemsCount ?: 0 }.sum()
        }

    val problemsProgressString: String
        get() {
            // An unknown problem count shows as 0, for example "5/0".
            val numberOfProblems = material.numberOfProblems ?: 0
            return "$solvedProblemsCount/$numberOfProblems"
        }

    val status: UserClassMaterialStatus
        get() {
            val score = userScore
            val scorePercentage = userScoreAsPercentage
            // Done needs both score and percentage, so a scored material without a perfect score
            // falls through to the later branches.
            return if (score != null && scorePercentage != null) {
                UserClassMaterialStatus.Done(score, scorePercentage)
            } else if (elapsedSeconds <= 0 && updatedAt == null) {
                // Not started yet
                when (material.contents.classMaterialLearningSheetFormat) {
                    // Both formats map to ProblemRepeat when not started, meaning elapsed time is
                    // at most zero and updatedAt is null; any other case gives Continue.
                    LearningSheetFormat.ALS -> UserClassMaterialStatus.ProblemRepeat
                    LearningSheetFormat.PLS -> UserClassMaterialStatus.ProblemRepeat
                }
            } else UserClassMaterialStatus.Continue
        }

    companion object {
        fun create(dto: FirestoreUserClassMaterial, material: ClassMaterial): UserClassMaterial {
            // A missing id or progress map throws, and type and subType are always CLASS whatever
            // the DTO holds.
            val materialId = dto.id ?: throw Exception("invalid material id")
            val materialMaterialId = dto.materialId
            val materialType = ClassMaterialType.CLASS
            val materialSubType = ClassMaterialSubType.CLASS
            val progress = dto.progress ?: throw Exception("invalid material progress")
            val progressMapped = progress.mapValues {
                // Each stored entry is parsed and then turned into class progress, keeping the
                // original key.
                FirestoreUserLearningSheetProgress.from(it.value).toClassUserLearningSheetProgress()
            }
            val userLSIds = dto.userLSIds
            val applyCount = dto.applyCount
            val createdAt = dto.createdAt?.toDate()
            val updatedAt = dto.updatedAt?.toDate()
            val lastOpenedAt = dto.lastOpenedAt?.toDate()
            val isVisible = dto.isVisible

            val organizationClassroomId = dto.organizationClassroomId
            val userDailyCourseId = dto.userDailyCourseId?.let { UserDailyCourse.Id(it) }

            return UserClassMaterial(
                id = materialId,
                materialId = materialMaterialId,
                type = materialType,
                subType = materialSubType,
                applyCount = applyCount,
                isVisible = isVisible,
                userLSIds = userLSIds,
                createdAt = createdAt,
                updatedAt = updatedAt,
                lastOpenedAt = lastOpenedAt,
                material = material,
                progress = progressMapped,
                organizationClassroomId = organizationClassroomId,
                userDailyCourseId = userDailyCourseId,
            )
        }
    }
}
