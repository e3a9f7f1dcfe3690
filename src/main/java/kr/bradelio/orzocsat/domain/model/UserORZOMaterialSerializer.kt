/*
 * Chooses the concrete UserORZOMaterial deserializer by reading the JSON object's type and subType
 * strings before decoding. Exam papers are split into CSAT or school variants by which sub-type
 * set holds subType. Textbooks and personal PDFs map directly by type.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object UserORZOMaterialSerializer: JsonContentPolymorphicSerializer<UserORZOMaterial>(UserORZOMaterial::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<UserORZOMaterial> {
        // A missing type or subType key throws before any mapping, and so does an element that is
        // not a JSON object.
        val type = (element.jsonObject["type"] ?: throw Exception("does not matches any type")).jsonPrimitive.content
        val subType = (element.jsonObject["subType"] ?: throw Exception("does not matches any type")).jsonPrimitive.content

        val type_ = ORZOMaterialType.from(type)
        val subType_ = ORZOMaterialSubType.from(subType)

        return when(type_) {
            ORZOMaterialType.EXAM_PAPER -> {
                // The CSAT set is checked first, so a sub-type in both sets decodes as CSAT. A
                // sub-type in neither set throws.
                when(subType_) {
                    in ORZOMaterialSubType.availableForCSATExamPaperMaterial -> UserCSATExamPaperMaterial.serializer()
                    in ORZOMaterialSubType.availableForSchoolExamPaperMaterial -> UserSchoolExamPaperMaterial.serializer()
                    else -> throw Exception("does not matches any type")
                }
            }
            ORZOMaterialType.TEXTBOOK -> UserTextbookMaterial.serializer()
            ORZOMaterialType.MYPDF -> UserMyPDFMaterial.serializer()
        }
    }
}
