package kr.bradelio.orzocsat.util.extension

import android.net.Uri
import android.util.Base64
import java.security.MessageDigest

/**
 * SHA-256 of the UTF-8 text as 64 lowercase hex digits, so the same text (for example a PDF URL)
 * always gives the same file-name-safe string. Null only if the digest is unavailable.
 */
fun String.hashed(): String? = runCatching {
    MessageDigest.getInstance("SHA-256")
        .digest(toByteArray(Charsets.UTF_8))
        .joinToString(separator = "") { byte -> "%02x".format(byte) }
}.getOrNull()

/**
 * Percent-encodes the text for use as one navigation route segment, so "/", "?" and "&" inside a
 * JSON argument do not split the route.
 */
fun String.encode(): String = Uri.encode(this)

/**
 * URL-safe Base64 of the UTF-8 text without line breaks, so any display name becomes a valid file
 * name ("/" never appears). safeDecode reverses it.
 */
fun String.safeEncode(): String =
    Base64.encodeToString(toByteArray(Charsets.UTF_8), BASE64_FILE_NAME_FLAGS)

/**
 * Reverses safeEncode. Text that is not such a Base64 name gives null instead of throwing.
 */
fun safeDecode(encoded: String): String? = runCatching {
    String(Base64.decode(encoded, BASE64_FILE_NAME_FLAGS), Charsets.UTF_8)
}.getOrNull()

/**
 * A Korean mobile number written from 0, such as 01012345678, in E.164 form: +821012345678.
 * Text that does not start with 0 gives null.
 */
fun String.toE164Text(): String? =
    if (startsWith("0")) "+82" + drop(1) else null

private const val BASE64_FILE_NAME_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP
