/*
 * Chooses the concrete ClassUserBehavior subtype while decoding JSON by reading the object's
 * behavior field and returning that subtype's generated serializer, which then decodes the whole
 * object.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ClassUserBehaviorSerializer: JsonContentPolymorphicSerializer<ClassUserBehavior>(
    ClassUserBehavior::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ClassUserBehavior> {
        // A missing behavior key or an unlisted value throws; a non-object element or a
        // non-primitive behavior value fails earlier, inside jsonObject or jsonPrimitive.
        return when(element.jsonObject["behavior"]?.jsonPrimitive?.content ?: throw Exception("does not matches any type")) {
            "userProblemCorrectionCreated" -> UserBehaviorUserProblemCorrectionCreated.serializer()
            "questionLiked" -> UserBehaviorQuestionLiked.serializer()
            "questionAnswered" -> UserBehaviorQuestionAnswered.serializer()
            "questionAnswerLiked" -> UserBehaviorQuestionAnswerLiked.serializer()
            "watchingQuestionAnswered" -> UserBehaviorWatchingQuestionAnswered.serializer()
            else -> throw Exception("does not matches any type")
        }
    }
}
