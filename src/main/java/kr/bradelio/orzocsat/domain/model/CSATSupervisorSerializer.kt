/*
 * Encodes a supervisor as its rawValue string and decodes through CSATSupervisor.from, so unknown
 * strings become ETC instead of failing.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CSATSupervisorSerializer : KSerializer<CSATSupervisor> {
    /**
     * Declared as a primitive string so formats such as JSON write a bare string, not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("csat_supervisor", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CSATSupervisor) {
        encoder.encodeString(value.rawValue)
    }

    override fun deserialize(decoder: Decoder): CSATSupervisor {
        return CSATSupervisor.from(decoder.decodeString())
    }

}
