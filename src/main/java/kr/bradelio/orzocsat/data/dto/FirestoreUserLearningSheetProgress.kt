/*
 * Turns a loosely typed Firestore document value into one of two progress records, then maps that
 * record onto the domain model. The value is first converted to a JSON element and then decoded,
 * so the rules of kotlinx.serialization apply. Keys not declared here are dropped. The fields
 * lastShownPageIndex and userScore must be present as keys, even though they may hold null.
 * Firestore timestamps are decoded through FirestoreTimestampSerializer and become Date values
 * only during mapping, and the two mapping methods share one PLS branch and differ only in the ALS
 * domain type they build.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kr.bradelio.orzocsat.data.serializer.FirestoreTimestampSerializer
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.util.extension.toJsonElement

/**
 * Which subclass a decoded object becomes is decided by
 * FirestoreUserLearningSheetProgressSerializer, not by the plugin's default sealed-class handling.
 */
@Serializable(with = FirestoreUserLearningSheetProgressSerializer::class)
sealed class FirestoreUserLearningSheetProgress {
    companion object {
        /**
         * ignoreUnknownKeys lets stored documents carry extra fields without making the decode
         * fail.
         */
        private val json = Json { ignoreUnknownKeys = true }

        fun from(obj: Any?): FirestoreUserLearningSheetProgress {
            return json.decodeFromJsonElement<FirestoreUserLearningSheetProgress>(obj.toJsonElement())
        }
    }

    // PLS
    @Serializable
    data class FirestoreUserPLSProgress(
        val userPLSId: String? = null,
        val createdAt: @Serializable(FirestoreTimestampSerializer::class) Timestamp? = null,
        val updatedAt: @Serializable(FirestoreTimestampSerializer::class) Timestamp? = null,
        @Required val lastShownPageIndex: Int? = null,
        val elapsedSeconds: Int? = null,
    ) : FirestoreUserLearningSheetProgress()

    // ALS
    @Serializable
    data class FirestoreUserALSProgress(
        val userALSId: String? = null,
        val createdAt: @Serializable(FirestoreTimestampSerializer::class) Timestamp? = null,
        val updatedAt: @Serializable(FirestoreTimestampSerializer::class) Timestamp? = null,
        val gradedAt: @Serializable(FirestoreTimestampSerializer::class) Timestamp? = null,
        val numberOfSolvedProblems: Int? = null,
        val elapsedSeconds: Int? = null,
        @Required val userScore: Int? = null,
        val elapsedSecondsAfterGrade: Int? = null,
        val startedAt: @Serializable(FirestoreTimestampSerializer::class) Timestamp? = null,
    ) : FirestoreUserLearningSheetProgress() {
        companion object {
            /**
             * A separate Json instance with the same setting as the outer one, so ALS documents
             * tolerate unknown keys too.
             */
            private val json = Json { ignoreUnknownKeys = true }

            /**
             * Decodes straight into the ALS shape with its plugin-generated serializer, so no
             * subtype choice takes place; it only suits callers that already know the document is
             * ALS.
             */
            fun from(obj: Any?): FirestoreUserALSProgress {
                return json.decodeFromJsonElement<FirestoreUserALSProgress>(obj.toJsonElement())
            }
        }
    }

    /**
     * For ALS this builds the class variant, which alone also carries elapsedSecondsAfterGrade and
     * startedAt; a null timestamp stays null after toDate.
     */
    fun toClassUserLearningSheetProgress(): UserLearningSheetProgress {
        return when (this) {
            is FirestoreUserALSProgress -> UserLearningSheetProgress.UserALSProgress.ClassUserALSProgress(
                userALSId = this.userALSId,
                createdAt = this.createdAt?.toDate(),
                updatedAt = this.updatedAt?.toDate(),
                gradedAt = this.gradedAt?.toDate(),
                numberOfSolvedProblems = this.numberOfSolvedProblems,
                elapsedSeconds = this.elapsedSeconds,
                userScore = this.userScore,
                elapsedSecondsAfterGrade = this.elapsedSecondsAfterGrade,
                startedAt = this.startedAt?.toDate(),
            )

            is FirestoreUserPLSProgress -> UserLearningSheetProgress.UserPLSProgress(
                userPLSId = this.userPLSId,
                createdAt = this.createdAt?.toDate(),
                updatedAt = this.updatedAt?.toDate(),
                lastShownPageIndex = this.lastShownPageIndex,
                elapsedSeconds = this.elapsedSeconds,
            )
        }
    }

    /**
     * Same PLS mapping as above, but ALS becomes the ORZO variant, which drops
     * elapsedSecondsAfterGrade and startedAt even when they were stored.
     */
    fun toUserLearningSheetProgress(): UserLearningSheetProgress {
        return when (this) {
            is FirestoreUserALSProgress -> UserLearningSheetProgress.UserALSProgress.ORZOUserALSProgress(
                userALSId = this.userALSId,
                createdAt = this.createdAt?.toDate(),
                updatedAt = this.updatedAt?.toDate(),
                gradedAt = this.gradedAt?.toDate(),
                numberOfSolvedProblems = this.numberOfSolvedProblems,
                elapsedSeconds = this.elapsedSeconds,
                userScore = this.userScore,
            )

            is FirestoreUserPLSProgress -> UserLearningSheetProgress.UserPLSProgress(
                userPLSId = this.userPLSId,
                createdAt = this.createdAt?.toDate(),
                updatedAt = this.updatedAt?.toDate(),
                lastShownPageIndex = this.lastShownPageIndex,
                elapsedSeconds = this.elapsedSeconds,
            )
        }
    }
}
