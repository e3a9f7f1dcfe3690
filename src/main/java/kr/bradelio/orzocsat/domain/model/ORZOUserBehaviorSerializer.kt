/*
 * Decodes a JSON object into a concrete ORZOUserBehavior subtype by reading its "behavior" string
 * field, so one polymorphic type can be decoded without a class discriminator.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ORZOUserBehaviorSerializer : JsonContentPolymorphicSerializer<ORZOUserBehavior>(
    ORZOUserBehavior::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ORZOUserBehavior> {
        // A missing "behavior" key and an unrecognised value both throw the same Exception, while
        // a non-object element such as a JSON array makes jsonObject throw first.
        return when (element.jsonObject["behavior"]?.jsonPrimitive?.content ?: throw Exception("does not matches any type")) {
            "questionLiked" -> UserBehaviorQuestionLiked.serializer()
            "questionAnswered" -> UserBehaviorQuestionAnswered.serializer()
            "questionAnswerLiked" -> UserBehaviorQuestionAnswerLiked.serializer()
            "questionAnswerAccepted" -> UserBehaviorQuestionAnswerAccepted.serializer()
            else -> throw Exception("does not matches any type")
        }
    }
}
