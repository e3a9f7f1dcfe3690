/*
 * Writes a Firebase Timestamp as a structure keyed _seconds and _nanoseconds and reads it back. It
 * works like FirestoreTimestampSerializer and differs only in these field names.
 */
package kr.bradelio.orzocsat.data.serializer

import com.google.firebase.Timestamp

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FunctionsTimestampSerializer : KSerializer<Timestamp> {
    override val descriptor = buildClassSerialDescriptor("Timestamp") {
        element<Long>("_seconds")
        element<Int>("_nanoseconds")
    }

    override fun serialize(encoder: Encoder, value: Timestamp) {
        encoder.beginStructure(descriptor).apply {
            encodeLongElement(descriptor, 0, value.seconds)
            encodeIntElement(descriptor, 1, value.nanoseconds)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Timestamp {
        var seconds: Long = 0
        var nanos: Int = 0

        decoder.beginStructure(descriptor).apply {
            // Elements are read by fixed index, seconds first and then nanos.
            seconds = decodeLongElement(descriptor, 0)
            nanos = decodeIntElement(descriptor, 1)
            endStructure(descriptor)
        }

        // The Timestamp constructor rejects nanos outside 0 to 999,999,999.
        return Timestamp(seconds, nanos)
    }
}
