/*
 * Serializable titled list of ALS metadata entries, each encoded by a custom serializer.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ThreeDepthALSMetadataContent(
    val title: String,
    val contents: List<@Serializable(with = LearningSheetALSMetadataSerializer::class) LearningSheetMetadata.ALSMetadata>,
) {
    /**
     * Recomputed on each access, in contents order.
     */
    val alsIds: List<String>
        get() = contents.map { it.alsId }
}
