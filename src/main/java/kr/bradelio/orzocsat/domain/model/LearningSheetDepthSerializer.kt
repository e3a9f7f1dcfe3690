/*
 * Chooses the depth metadata subtype from the format and depth fields of a JSON object. Format als
 * allows depths 1 to 3, and pls allows only depth 1.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object LearningSheetDepthSerializer: JsonContentPolymorphicSerializer<LearningSheetDepthMetadata>(
	LearningSheetDepthMetadata::class
) {
	override fun selectDeserializer(element: JsonElement): DeserializationStrategy<LearningSheetDepthMetadata> {
		// One exception is shared by every mismatch: a missing format or depth, a non-integer
		// depth, an unknown format or an unsupported depth.
		val error = Exception("does not matches any type")
		val format = element.jsonObject["format"]?.jsonPrimitive?.content ?: throw error
		val depth = element.jsonObject["depth"]?.jsonPrimitive?.content ?: throw error
		// Depth may be a JSON number or a numeric string, because content gives the raw text of
		// either. So 2 and "2" both select depth 2, while "2.0" throws.
		val depthInt = depth.toIntOrNull() ?: throw error

		return when (format) {
			"als" -> when (depthInt) {
				1 -> LearningSheetDepthMetadata.OneDepthALSMetadata.serializer()
				2 -> LearningSheetDepthMetadata.TwoDepthALSMetadata.serializer()
				3 -> LearningSheetDepthMetadata.ThreeDepthALSMetadata.serializer()
				else -> throw error
			}

			"pls" -> when (depthInt) {
				1 -> LearningSheetDepthMetadata.OneDepthPLSMetadata.serializer()
				else -> throw error
			}

			else -> throw error
		}
	}
}
