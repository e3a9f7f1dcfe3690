/*
 * Models learning-sheet metadata nested one, two or three levels deep as a sealed hierarchy, built
 * from loosely typed objects by turning them into a JSON element and decoding it with one shared
 * Json that ignores unknown keys. Each subtype marks its format and depth as Required, so both
 * must be present when decoding. The derived properties flatten the nesting into one ordered list
 * of sheet metadata. That list drives lookup by lsId and next-sheet navigation, and problem counts
 * are summed across the levels.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kr.bradelio.orzocsat.util.extension.toJsonElement

@Serializable(with = LearningSheetDepthSerializer::class)
sealed class LearningSheetDepthMetadata {
    /**
     * One level holding a single PLS entry; of all the subtypes, only this one reports pages.
     */
    @Serializable
    data class OneDepthPLSMetadata(
        @Required
        val format: LearningSheetFormat = LearningSheetFormat.PLS,
        @Required
        val depth: Int = 1,
        val contents: LearningSheetMetadata.PLSMetadata = LearningSheetMetadata.PLSMetadata(),
        val plsIds: List<String> = arrayListOf()
    ) : LearningSheetDepthMetadata() {
        companion object {
            /**
             * Decodes with this class's own generated serializer rather than the sealed one, so
             * the caller must already know the shape.
             */
            fun from(obj: Any?): OneDepthPLSMetadata {
                return json.decodeFromJsonElement(obj.toJsonElement())
            }
        }
    }

    /**
     * The contents go through LearningSheetALSMetadataSerializer because ALSMetadata is itself a
     * family of types; the default is a GradableALSMetadata.
     */
    @Serializable
    data class OneDepthALSMetadata(
        @Required
        val format: LearningSheetFormat = LearningSheetFormat.ALS,
        @Required
        val depth: Int = 1,
        @Serializable(LearningSheetALSMetadataSerializer::class)
        val contents: LearningSheetMetadata.ALSMetadata = LearningSheetMetadata.ALSMetadata.GradableALSMetadata(),
        val alsIds: List<String> = arrayListOf()
    ) : LearningSheetDepthMetadata() {
        companion object {
            fun from(obj: Any?): OneDepthALSMetadata {
                return json.decodeFromJsonElement(obj.toJsonElement())
            }
        }
    }

    /**
     * Two levels: a flat list of ALS entries, with the free-trial ids nullable as well as possibly
     * empty.
     */
    @Serializable
    data class TwoDepthALSMetadata(
        @Required
        val format: LearningSheetFormat = LearningSheetFormat.ALS,
        @Required
        val depth: Int = 2,
        val contents: List<@Serializable(LearningSheetALSMetadataSerializer::class) LearningSheetMetadata.ALSMetadata> = arrayListOf(),
        val alsIds: MutableList<String> = arrayListOf(),
        val freeTrialAvailableALSIds: MutableList<String>? = arrayListOf(),
    ) : LearningSheetDepthMetadata()

    /**
     * Three levels: groups, each of which carries its own list of ALS entries.
     */
    @Serializable
    data class ThreeDepthALSMetadata(
        @Required
        val format: LearningSheetFormat = LearningSheetFormat.ALS,
        @Required
        val depth: Int = 3,
        val contents: MutableList<ThreeDepthALSMetadataContent> = arrayListOf(),
        val alsIds: MutableList<String> = arrayListOf(),
        val freeTrialAvailableALSIds: MutableList<String>? = arrayListOf(),
    ) : LearningSheetDepthMetadata()

    /**
     * Null for PLS, and passed through as-is for a single ALS. Deeper levels sum and count a
     * missing value as 0, so counts 5, null and 3 give 8, and an empty list gives 0 rather than
     * null.
     */
    val numberOfProblems: Int?
        get() {
            return when (this) {
                is OneDepthPLSMetadata -> null
                is OneDepthALSMetadata -> this.contents.numberOfProblems
                is TwoDepthALSMetadata -> this.contents.sumOf { it.numberOfProblems ?: 0 }
                is ThreeDepthALSMetadata -> {
                    this.contents.sumOf { it.contents.sumOf { it.numberOfProblems ?: 0 } }
                }
            }
        }

    val classMaterialLearningSheetFormat: LearningSheetFormat
        get() = when (this) {
            is OneDepthALSMetadata -> this.format
            is OneDepthPLSMetadata -> this.format
            is TwoDepthALSMetadata -> this.format
            is ThreeDepthALSMetadata -> this.format
        }

    val numberOfPages: Int?
        get() {
            if (this is OneDepthPLSMetadata) return this.contents.numberOfPages
            return null
        }

    /**
     * Null when the first list, or the first group's list, is empty.
     */
    val firstLearningSheetMetadata: LearningSheetMetadata?
        get() {
            return when (this) {
                is OneDepthPLSMetadata -> this.contents
                is OneDepthALSMetadata -> this.contents
                is TwoDepthALSMetadata -> this.contents.firstOrNull()
                is ThreeDepthALSMetadata -> this.contents.firstOrNull()?.contents?.firstOrNull()
            }
        }

    /**
     * Keeps the order: three-level groups [a,b] and [c] give [a,b,c]. The three-level list is
     * rebuilt on every read.
     */
    val allLSMetadata: List<LearningSheetMetadata>
        get() {
            return when (this) {
                is OneDepthPLSMetadata -> listOf(this.contents)
                is OneDepthALSMetadata -> listOf(this.contents)
                is TwoDepthALSMetadata -> this.contents
                is ThreeDepthALSMetadata -> this.contents.flatMap { it.contents }
            }
        }

    /**
     * A null list and an empty list both count as having no free trial.
     */
    val hasFreeTrial: Boolean
        get() {
            return when (this) {
                is TwoDepthALSMetadata -> !this.freeTrialAvailableALSIds.isNullOrEmpty()
                is ThreeDepthALSMetadata -> !this.freeTrialAvailableALSIds.isNullOrEmpty()
                else -> false
            }
        }

    val freeTrialList: List<String>?
        get() {
            return when (this) {
                is TwoDepthALSMetadata -> this.freeTrialAvailableALSIds
                is ThreeDepthALSMetadata -> this.freeTrialAvailableALSIds
                else -> null
            }
        }

    /**
     * Returns the first match if the same lsId appears more than once.
     */
    fun getLearningSheetMetadata(lsId: String): LearningSheetMetadata? {
        return allLSMetadata.firstOrNull { it.lsId == lsId }
    }

    fun getNextLearningSheetMetadata(lsId: String): LearningSheetMetadata? {
        // Read once, so both steps use the same flattened list instead of rebuilding it.
        val metadatas = allLSMetadata
        val index = metadatas.indexOfFirst { it.lsId == lsId }
        // An lsId that is not found gives index -1, which returns the first sheet; the last sheet
        // gives null.
        return metadatas.getOrNull(index + 1)
    }

    companion object {
        /**
         * Shared by every from function, so extra keys in the input are skipped instead of causing
         * an error.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Goes through the sealed class's LearningSheetDepthSerializer to produce whichever
         * subtype it yields.
         */
        fun from(obj: Any?): LearningSheetDepthMetadata {
            return json.decodeFromJsonElement(obj.toJsonElement())
        }
    }
}
