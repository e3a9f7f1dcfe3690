/*
 * Models a user's progress on a learning sheet as a sealed hierarchy of serializable records: two
 * answer-sheet variants that share the UserALSProgress contract, and one page-sheet record. Date
 * fields are serialized through DateSerializer. The class variant can also be built from its
 * Firestore DTO. Getters on the top-level interface switch on the concrete type, so callers read
 * the id, score, solved count, last page and elapsed time in one way and get null where a kind
 * lacks that field. Status is derived only from createdAt, plus gradedAt for answer sheets.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.FirestoreUserLearningSheetProgress
import kr.bradelio.orzocsat.data.serializer.DateSerializer

@Serializable
sealed interface UserLearningSheetProgress {
    @Serializable
    sealed interface UserALSProgress : UserLearningSheetProgress {
        val userALSId: String?

        val createdAt: Date?

        val gradedAt: Date?

        val numberOfSolvedProblems: Int?

        val userScore: Int?

        /** null인 경우 제출 이력이 없으므로 'startable'임. */
        val isStartable: Boolean
            get() = createdAt == null

        /** null이면 제출 전이기 때문에 계산할 점수가 없음. */
        val isCompleted: Boolean
            get() = gradedAt != null

        /**
         * Carries only the shared answer-sheet fields, so its full elapsed time is just
         * elapsedSeconds.
         */
        @Serializable
        data class ORZOUserALSProgress(
            override val userALSId: String?,
            @Serializable(with = DateSerializer::class)
            override val createdAt: Date?,
            @Serializable(with = DateSerializer::class)
            override val updatedAt: Date?,
            @Serializable(with = DateSerializer::class)
            override val gradedAt: Date?,
            override val numberOfSolvedProblems: Int?,
            override val elapsedSeconds: Int?,
            override val userScore: Int?,
        ) : UserALSProgress

        /**
         * Adds elapsedSecondsAfterGrade and startedAt on top of the shared fields; only the former
         * feeds into fullElapsedSeconds.
         */
        @Serializable
        data class ClassUserALSProgress(
            override val userALSId: String?,
            @Serializable(with = DateSerializer::class)
            override val createdAt: Date?,
            @Serializable(with = DateSerializer::class)
            override val updatedAt: Date?,
            @Serializable(with = DateSerializer::class)
            override val gradedAt: Date?,
            override val numberOfSolvedProblems: Int?,
            override val elapsedSeconds: Int?,
            override val userScore: Int?,
            val elapsedSecondsAfterGrade: Int?,
            @Serializable(with = DateSerializer::class)
            val startedAt: Date?,
        ) : UserALSProgress {
            companion object {
                /**
                 * Copies every DTO field one to one; each timestamp is converted with toDate only
                 * when present, so a missing timestamp stays null instead of failing.
                 */
                fun create(
                    dto: FirestoreUserLearningSheetProgress.FirestoreUserALSProgress,
                ): ClassUserALSProgress {
                    return ClassUserALSProgress(
                        userALSId = dto.userALSId,
                        createdAt = dto.createdAt?.toDate(),
                        updatedAt = dto.updatedAt?.toDate(),
                        gradedAt = dto.gradedAt?.toDate(),
                        numberOfSolvedProblems = dto.numberOfSolvedProblems,
                        elapsedSeconds = dto.elapsedSeconds,
                        userScore = dto.userScore,
                        elapsedSecondsAfterGrade = dto.elapsedSecondsAfterGrade,
                        startedAt = dto.startedAt?.toDate(),
                    )
                }
            }
        }
    }

    @Serializable
    data class UserPLSProgress(
        val userPLSId: String?,
        @Serializable(with = DateSerializer::class)
        val createdAt: Date?,
        @Serializable(with = DateSerializer::class)
        override val updatedAt: Date?,
        val lastShownPageIndex: Int?,
        override val elapsedSeconds: Int?,
    ) : UserLearningSheetProgress {
        /** null인 경우 제출 이력이 없으므로 'startable'임. */
        val isStartable: Boolean
            get() = createdAt == null
    }

    /**
     * These two are the abstract properties every variant must supply; the rest of the interface
     * is derived from them and from variant fields.
     */
    val updatedAt: Date?

    val elapsedSeconds: Int?

    /** Class sheets also add the seconds spent after grading. */
    val fullElapsedSeconds: Int
        get() = when (this) {
            is UserALSProgress.ClassUserALSProgress -> (elapsedSeconds ?: 0) + (elapsedSecondsAfterGrade ?: 0)
            is UserALSProgress.ORZOUserALSProgress -> elapsedSeconds ?: 0
            is UserPLSProgress -> elapsedSeconds ?: 0
        }

    val userLSId: String?
        get() = when (this) {
            is UserALSProgress -> userALSId
            is UserPLSProgress -> userPLSId
        }

    /**
     * Page sheets are not scored, so they always report null here.
     */
    val score: Int?
        get() = when (this) {
            is UserALSProgress -> userScore
            is UserPLSProgress -> null
        }

    /**
     * Only page sheets track a page position; answer sheets always give null.
     */
    val indexOfLastShownPage: Int?
        get() = when (this) {
            is UserALSProgress -> null
            is UserPLSProgress -> lastShownPageIndex
        }

    val solvedProblemsCount: Int?
        get() = when (this) {
            is UserALSProgress -> numberOfSolvedProblems
            is UserPLSProgress -> null
        }

    val status: Status
        get() = when (this) {
            is UserALSProgress -> {
                // Completion is tested before startability, so a record with gradedAt set reports
                // COMPLETED even if createdAt is null. With createdAt set and gradedAt null,
                // neither branch matches and the result is IN_PROGRESS.
                when {
                    isCompleted -> Status.COMPLETED
                    isStartable -> Status.STARTABLE
                    else -> Status.IN_PROGRESS
                }
            }

            is UserPLSProgress -> {
                // A page sheet has no grading step, so it can never be COMPLETED; it moves from
                // STARTABLE to IN_PROGRESS once createdAt is set.
                when {
                    isStartable -> Status.STARTABLE
                    else -> Status.IN_PROGRESS
                }
            }
        }

    enum class Status {
        COMPLETED,
        IN_PROGRESS,
        STARTABLE;
    }
}
