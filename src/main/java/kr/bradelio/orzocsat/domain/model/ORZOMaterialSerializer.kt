/*
 * Picks the concrete deserializer for a material by reading the type and subType strings from the
 * JSON object before decoding it. Both fields are required; a non-object element, a missing field
 * or an unmatched combination throws. Exam papers are split by subtype, while textbook and MyPDF
 * types ignore it.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ORZOMaterialSerializer :
    JsonContentPolymorphicSerializer<ORZOMaterial>(ORZOMaterial::class) {

    override fun selectDeserializer(element: JsonElement):
            DeserializationStrategy<ORZOMaterial> {

        val type = element.jsonObject["type"]?.jsonPrimitive?.content
            ?: throw Exception("does not matches any type")
        val subType = element.jsonObject["subType"]?.jsonPrimitive?.content
            ?: throw Exception("does not matches any type")

        val materialType = ORZOMaterialType.from(type)
        // This lookup runs for every type, so an unrecognized subType string throws
        // NoSuchElementException even for textbook and MyPDF materials.
        val materialSubType = ORZOMaterialSubType.from(subType)

        return when (materialType) {
            ORZOMaterialType.EXAM_PAPER -> {
                when (materialSubType) {
                    in ORZOMaterialSubType.availableForCSATExamPaperMaterial -> {
                        CSATExamPaperMaterial.serializer()
                    }

                    in ORZOMaterialSubType.availableForSchoolExamPaperMaterial -> {
                        SchoolExamPaperMaterial.serializer()
                    }

                    else -> {
                        throw Exception("does not matches any type")
                    }
                }
            }

            ORZOMaterialType.TEXTBOOK -> {
                TextbookMaterial.serializer()
            }

            ORZOMaterialType.MYPDF -> {
                MyPDFMaterial.serializer()
            }

        }
    }
}
