/*
 * Chooses which LearningSheetMetadata subtype decodes a JSON object by checking which keys it
 * carries.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object LearningSheetMetadataSerializer: JsonContentPolymorphicSerializer<LearningSheetMetadata>(
    LearningSheetMetadata::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<LearningSheetMetadata> {
        // A key counts as present if it exists with a primitive value, JSON null included; an
        // object or array there makes jsonPrimitive throw.
        val hasAlsId = element.jsonObject["alsId"]?.jsonPrimitive != null
        val hasPlsId = element.jsonObject["plsId"]?.jsonPrimitive != null
        // alsId is checked first, so an object carrying both ids decodes as ALS metadata.
        if(hasAlsId) {
            val hasTimeLimit = element.jsonObject["timeLimit"]?.jsonPrimitive != null
            val hasHideExplanation = element.jsonObject["hideExplanationBeforeGrade"]?.jsonPrimitive != null
            // The branch order sets priority: {alsId, timeLimit, hideExplanationBeforeGrade}
            // decodes as time-limited, and only alsId alone gives non-gradable.
            return when {
                hasTimeLimit -> LearningSheetMetadata.ALSMetadata.TimeLimitedALSMetadata.serializer()
                hasHideExplanation -> LearningSheetMetadata.ALSMetadata.GradableALSMetadata.serializer()
                else -> LearningSheetMetadata.ALSMetadata.NonGradableALSMetadata.serializer()
            }
        } else if(hasPlsId) {
            return LearningSheetMetadata.PLSMetadata.serializer()
        } else {
            throw Exception("does not matches any type")
        }
    }
}
