/*
 * Reads a timestamp that may be a JSON string or an object with seconds and nanos, and writes it
 * back in the same shape. Decoding needs a JSON decoder because it inspects the raw element before
 * choosing a variant. All three descriptor fields are optional, so one schema covers both shapes.
 */
package kr.bradelio.orzocsat.data.serializer

import com.google.firebase.Timestamp

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

object FlexibleTimestampSerializer : KSerializer<FlexibleTimestamp> {
    override val descriptor = buildClassSerialDescriptor("FlexibleTimestamp") {
        element<String>("asString", isOptional = true)
        element<Long>("seconds", isOptional = true)
        element<Int>("nanos", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): FlexibleTimestamp {
        // Any non-JSON format fails here with IllegalArgumentException.
        require(decoder is JsonDecoder) { "Invalid JSON Decoder" }

        val element = decoder.decodeJsonElement()

        // Handle string format
        if (element is JsonPrimitive && element.isString) {
            return FlexibleTimestamp.AsString(element.content)
        }

        // Handle object format
        val jsonObject = element.jsonObject
        val seconds = jsonObject["seconds"]?.jsonPrimitive?.long
        val nanos = jsonObject["nanos"]?.jsonPrimitive?.int

        // Example: {"seconds": 1700000000} without nanos is rejected, while extra keys are
        // ignored.
        require(seconds != null && nanos != null) { "Invalid JSON format for FlexibleTimestamp" }

        return FlexibleTimestamp.AsTimestamp(Timestamp(seconds, nanos))
    }

    override fun serialize(encoder: Encoder, value: FlexibleTimestamp) {
        when (value) {
            is FlexibleTimestamp.AsString -> encoder.encodeString(value.value)
            is FlexibleTimestamp.AsTimestamp -> {
                encoder.beginStructure(descriptor).apply {
                    // Indices 1 and 2 skip the asString slot, so the output keys are seconds and
                    // nanos.
                    encodeLongElement(descriptor, 1, value.value.seconds)
                    encodeIntElement(descriptor, 2, value.value.nanoseconds)
                    endStructure(descriptor)
                }
            }
        }
    }
}
