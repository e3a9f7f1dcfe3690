/*
 * Chooses the concrete SystemBehavior serializer for a JSON object from the string under its
 * "type" key, so four subtypes decode through one base serializer.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// "type" 필드 값으로 역직렬화 대상 선택
object SystemBehaviorSerializer : JsonContentPolymorphicSerializer<SystemBehavior>(SystemBehavior::class) {
    /**
     * A missing key, a JSON null (whose content is "null") or any other string reaches else and
     * throws. A non-object element fails earlier in jsonObject. Example:
     * {"type":"requestedPDFPlusMatched"} selects RequestedPDFPlusMatched.
     */
    override fun selectDeserializer(element: JsonElement) = when (element.jsonObject["type"]
        ?.jsonPrimitive
        ?.content) {
        "requestedSchoolExamPaperFailed" -> SystemBehavior.RequestedSchoolExamPaperFailed.serializer()
        "requestedPDFPlusRejected" -> SystemBehavior.RequestedPDFPlusRejected.serializer()
        "requestedPDFPlusMatched" -> SystemBehavior.RequestedPDFPlusMatched.serializer()
        "requestedSchoolExamPaperAdded" -> SystemBehavior.RequestedSchoolExamPaperAdded.serializer()
        else -> throw Exception("does not matches any type")
    }
}
