/*
 * Writes a String as a primitive string after URL-encoding it with UTF-8, and reads strings back
 * exactly as stored, without decoding them.
 */
package kr.bradelio.orzocsat.data.serializer

import android.annotation.SuppressLint
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object URLStringSerializer: KSerializer<String> {
    /**
     * The descriptor is named "link" and has kind STRING.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("link", PrimitiveKind.STRING)

    @SuppressLint("AnnotateVersionCheck")
    override fun serialize(encoder: Encoder, value: String) {
        // URLEncoder applies form encoding, so "a b/c" is written as "a+b%2Fc".
        val encodedURL =
            URLEncoder.encode(value, StandardCharsets.UTF_8.toString())
        encoder.encodeString(encodedURL)
    }

    override fun deserialize(decoder: Decoder): String {
        // No URL decoding is applied here, so encoding on write is not reversed on read.
        return decoder.decodeString()
    }

}
