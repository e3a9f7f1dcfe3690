/*
 * Lets a String property accept any JSON value when decoding, while encoding writes the plain
 * string unchanged.
 */
package kr.bradelio.orzocsat.data.serializer

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

object JsonAsStringSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return if (element is JsonPrimitive) {
            // Example: the number 42 becomes the string "42".
            JsonPrimitive(element.content)
        } else {
            // Example: the object {"a":1} is stored as the text {"a":1}.
            JsonPrimitive(element.toString())
        }
    }
}
