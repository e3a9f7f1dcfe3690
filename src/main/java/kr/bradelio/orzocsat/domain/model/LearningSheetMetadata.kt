/*
 * Models the metadata of two learning-sheet kinds, ALS and PLS, as a sealed hierarchy. Shared
 * getters on the root switch on the concrete subtype, so callers can read an id, an optional title
 * and a format without casting. The ALS branch splits into gradable, non-gradable and time-limited
 * data classes, which differ in which fields are required or nullable. Both the root and the ALS
 * interface name custom serializers.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable(with = LearningSheetMetadataSerializer::class)
sealed interface LearningSheetMetadata {

    /**
     * Each subtype stores its id under its own property, and lsId gives code that handles both
     * formats one name to key on.
     */
    val lsId: String
        get() = when (this) {
            is ALSMetadata -> alsId
            is PLSMetadata -> plsId
        }

    /**
     * Every PLS yields null here, so a null title also marks a PLS.
     */
    val alsTitle: String?
        get() = when (this) {
            is ALSMetadata -> title
            is PLSMetadata -> null
        }

    val format: LearningSheetFormat
        get() = when (this) {
            is ALSMetadata -> LearningSheetFormat.ALS
            is PLSMetadata -> LearningSheetFormat.PLS
        }

    @Serializable(with = LearningSheetALSMetadataSerializer::class)
    sealed interface ALSMetadata : LearningSheetMetadata {

        val alsId: String
        val title: String
        /**
         * This is nullable only because NonGradableALSMetadata may omit it; the gradable and
         * time-limited variants always hold an Int.
         */
        val numberOfProblems: Int?
        val perfectScore: Int?
        val timeLimit: Int?

        val isGradable: Boolean


        // Defaults only apply when constructing in code; decoding requires every field.
        @Serializable
        data class GradableALSMetadata(
            @Required override val alsId: String = "",
            @Required override val title: String = "",
            @Required override val numberOfProblems: Int = 0,
            @Required override val perfectScore: Int = 0,
            @Required val hideExplanationBeforeGrade: Boolean = false
        ): ALSMetadata {

            override val isGradable: Boolean
                get() = true

            /**
             * Fixed at null, so a timed sheet has to be a TimeLimitedALSMetadata.
             */
            override val timeLimit: Int?
                get() = null
        }

        @Serializable
        data class NonGradableALSMetadata(
            @Required override val alsId: String = "",
            @Required override val title: String = "",
            override val numberOfProblems: Int? = null,
            override val perfectScore: Int? = null
        ): ALSMetadata {

            override val isGradable: Boolean
                get() = false

            override val timeLimit: Int?
                get() = null
        }

        @Serializable
        data class TimeLimitedALSMetadata(
            @Required override val alsId: String = "",
            @Required override val title: String = "",
            @Required override val numberOfProblems: Int = 0,
            @Required override val perfectScore: Int = 0,
            @Required val hideExplanationBeforeGrade: Boolean = false,
            @Required override val timeLimit: Int = 0
        ): ALSMetadata {

            /**
             * Time-limited sheets also report true, so telling them apart from GradableALSMetadata
             * takes timeLimit or a type check.
             */
            override val isGradable: Boolean
                get() = true
        }
    }

    @Serializable
    data class PLSMetadata(
        @Required val plsId: String = "",
        val numberOfPages: Int = 0,
        val previewPDFURL: String? = null,
        val descriptionImageURL: String? = null
    ): LearningSheetMetadata
}
