/*
 * Picks the ALSMetadata subtype to decode by checking which keys the JSON object has. A timeLimit
 * key wins, then hideExplanationBeforeGrade, and otherwise the non-gradable type is used.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object LearningSheetALSMetadataSerializer: JsonContentPolymorphicSerializer<LearningSheetMetadata.ALSMetadata>(
	LearningSheetMetadata.ALSMetadata::class
) {
	override fun selectDeserializer(element: JsonElement): DeserializationStrategy<LearningSheetMetadata.ALSMetadata> {
		// A JSON null value still counts as present, because JsonNull is a primitive. An object or
		// array value makes jsonPrimitive throw.
		val hasTimeLimit = element.jsonObject["timeLimit"]?.jsonPrimitive != null
		val hasHideExplanationBeforeGrade = element.jsonObject["hideExplanationBeforeGrade"]?.jsonPrimitive != null
		// The order of checks matters: an object with both keys decodes as time-limited.
		return when {
			hasTimeLimit -> LearningSheetMetadata.ALSMetadata.TimeLimitedALSMetadata.serializer()
			hasHideExplanationBeforeGrade -> LearningSheetMetadata.ALSMetadata.GradableALSMetadata.serializer()
			else -> LearningSheetMetadata.ALSMetadata.NonGradableALSMetadata.serializer()
		}
	}
}
