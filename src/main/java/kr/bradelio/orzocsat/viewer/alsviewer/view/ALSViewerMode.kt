/*
 * Describes the ways the ALS viewer can be opened (class material, ORZO material, class exam paper
 * and class mock exam) as one serializable sealed hierarchy. Settings are derived from whichever
 * mode is active. Each computed property switches on the mode and, for class materials, on the ALS
 * metadata subtype. Callers can therefore read toolbox visibility, grading, time limits and
 * classroom ids without type checks. A companion factory builds the class-material mode from a
 * user class material.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.DateSerializer
import kr.bradelio.orzocsat.domain.model.LearningSheetALSMetadataSerializer
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata.ALSMetadata.GradableALSMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata.ALSMetadata.NonGradableALSMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata.ALSMetadata.TimeLimitedALSMetadata
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.domain.model.dailycourse.UserDailyCourse
import kr.bradelio.orzocsat.usecase.UserMaterialInfo
import kr.bradelio.orzocsat.util.manager.adapters.LogContentInfo

@Serializable
sealed interface ALSViewerMode {
    /**
     * Only class materials carry a daily course id, so every other mode yields null.
     */
    val fromUserDailyCourseId: UserDailyCourse.Id?
        get() = (this as? ClassMaterial)?.userDailyCourseId

    /**
     * The first argument decides whether explanations stay hidden before grading. Mock exams
     * always hide them, while ORZO material and non-gradable sheets never do. Other modes follow
     * their own flag. The third argument is true for every mode except ClassMaterial.
     */
    val learningToolBoxVisibility: LearningToolBoxVisibility
        get() = LearningToolBoxVisibility(
            when (this) {
                is ClassMaterial -> when (val metadata = learningSheetMetadata) {
                    is GradableALSMetadata -> metadata.hideExplanationBeforeGrade
                    is TimeLimitedALSMetadata -> metadata.hideExplanationBeforeGrade
                    is NonGradableALSMetadata -> false
                }

                is ClassExamPaper -> hideExplanationBeforeGrade
                is ClassMockExam -> true
                is ORZOMaterial -> false
            },
            isForClass,
            this !is ClassMaterial,
        )

    /**
     * ORZOMaterial has no contentInfo, so it falls to the else branch and yields null.
     */
    val organizationClassroomId: OrganizationClassroomId?
        get() = when (this) {
            is ClassMaterial -> this.contentInfo.organizationClassroomId
            is ClassMockExam -> this.contentInfo.organizationClassroomId
            is ClassExamPaper -> this.contentInfo.organizationClassroomId
            else -> null
        }

    /**
     * Partial grading is enabled only for a ClassMaterial with gradable metadata. Time-limited
     * sheets and all non-material modes stay false.
     */
    val partialGradingEnabled: Boolean
        get() = when (this) {
            is ClassMaterial -> when (learningSheetMetadata) {
                is GradableALSMetadata -> true
                is TimeLimitedALSMetadata -> false
                is NonGradableALSMetadata -> false
            }

            else -> false
        }

    /**
     * Yields the start date paired with the limit in seconds. For a time-limited sheet, a
     * timeLimit of 30 becomes 1800 seconds, and the start falls back to openedAt when startedAt is
     * null. Mock exams pass limitSeconds through unchanged.
     */
    val timeLimit: Pair<Date, Int>?
        get() = when (this) {
            is ClassMaterial -> when (val metadata = learningSheetMetadata) {
                is TimeLimitedALSMetadata -> (startedAt ?: openedAt) to (metadata.timeLimit * 60)
                is GradableALSMetadata -> null
                is NonGradableALSMetadata -> null
            }

            is ClassExamPaper -> {
                null
            }

            is ClassMockExam -> startedAt to limitSeconds
            is ORZOMaterial -> null
        }

    /**
     * ORZOMaterial is the only mode that is not for a class.
     */
    val isForClass: Boolean
        get() = this is ClassExamPaper || this is ClassMockExam || this is ClassMaterial

    /**
     * Only class materials consult their metadata; ORZO material, exam papers and mock exams count
     * as gradable.
     */
    val isGradable: Boolean
        get() = if (this is ClassMaterial) {
            learningSheetMetadata.isGradable
        } else {
            true
        }

    /**
     * openedAt defaults to the moment of construction or decoding when absent. It serves as the
     * time-limit start before startedAt is set.
     */
    @Serializable
    data class ClassMaterial(
        @Serializable(with = LearningSheetALSMetadataSerializer::class)
        override val learningSheetMetadata: LearningSheetMetadata.ALSMetadata,
        override val userMaterialId: String,
        val userALSId: String,
        @Serializable(with = DateSerializer::class)
        val startedAt: Date?,
        @Serializable(with = DateSerializer::class)
        val openedAt: Date = Date(),
        val contentInfo: LogContentInfo,
        val userDailyCourseId: UserDailyCourse.Id? = null
    ) : Material

    /**
     * Derived properties treat this mode as non-class, gradable, untimed and without a classroom
     * id.
     */
    @Serializable
    data class ORZOMaterial(
        @Serializable(with = LearningSheetALSMetadataSerializer::class)
        override val learningSheetMetadata: LearningSheetMetadata.ALSMetadata,
        override val userMaterialId: String,
        val isExpired: Boolean,
        val userMaterialInfo: UserMaterialInfo,
    ) : Material

    @Serializable
    data class ClassExamPaper(
        val userClassExamPaperId: String,
        val contentInfo: LogContentInfo,
        val hideExplanationBeforeGrade: Boolean,
    ) : ALSViewerMode

    /**
     * startedAt is required here, so a mock exam always produces a time limit.
     */
    @Serializable
    data class ClassMockExam(
        val userExamPaperId: String,
        val limitSeconds: Int,
        @Serializable(with = DateSerializer::class)
        val startedAt: Date,
        val contentInfo: LogContentInfo,
    ) : ALSViewerMode

    companion object {
        /**
         * Builds a class material mode for a single-sheet material whose progress has a user sheet id;
         * returns null otherwise.
         */
        fun create(userClassMaterial: UserClassMaterial): ClassMaterial? {
            // Only one-depth metadata is accepted, and any other depth returns null. The user
            // sheet id is looked up in progress by alsId, and a missing entry or null userLSId
            // also returns null.
            return (userClassMaterial.material.contents as? LearningSheetDepthMetadata.OneDepthALSMetadata)
                ?.contents
                ?.let { learningSheetMetadata ->
                    userClassMaterial.progress[learningSheetMetadata.alsId]
                        ?.userLSId
                        ?.let { userALSId ->
                            ClassMaterial(
                                learningSheetMetadata = learningSheetMetadata,
                                userMaterialId = userClassMaterial.id,
                                userALSId = userALSId,
                                startedAt = userClassMaterial.alsProgress?.startedAt,
                                contentInfo = LogContentInfo.create(userClassMaterial),
                                userDailyCourseId = userClassMaterial.userDailyCourseId,
                            )
                        }
                }
        }
    }

    /**
     * Shared by ClassMaterial and ORZOMaterial so callers can read metadata and userMaterialId
     * without knowing which variant they hold.
     */
    sealed interface Material : ALSViewerMode {
        val learningSheetMetadata: LearningSheetMetadata.ALSMetadata
        val userMaterialId: String
    }
}
