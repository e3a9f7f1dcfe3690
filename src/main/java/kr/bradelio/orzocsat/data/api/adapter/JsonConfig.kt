package kr.bradelio.orzocsat.data.api.adapter

import kotlinx.serialization.json.JsonBuilder

/**
 * Shared settings for decoding gateway responses: fields the client does not model are skipped,
 * and defaults are written so request bodies carry every field.
 */
fun JsonBuilder.jsonConfig() {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
