/*
 * Converts loosely typed Kotlin values, Firestore timestamps and org.json objects into
 * kotlinx.serialization JSON trees, and offers helpers for reading and pruning JSON objects.
 * Conversion is recursive: toJsonElement routes arrays, lists and maps to the array and object
 * builders, and those call toJsonElement again on every element. JSONObject.toMap is the reverse
 * path and turns org.json containers into plain Kotlin maps and lists.
 */
package kr.bradelio.orzocsat.util.extension

import com.google.firebase.Timestamp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kr.bradelio.orzocsat.data.serializer.FirestoreTimestampSerializer
import org.json.JSONArray
import org.json.JSONObject

/**
 * Null and any unmatched type, such as a Char or a Set, become JsonNull. A JsonArray or JsonObject
 * matches the List or Map branch before the JsonElement branch, so it is rebuilt element by
 * element.
 */
fun Any?.toJsonElement(): JsonElement {
    return when (this) {
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Array<*> -> this.toJsonArray()
        is List<*> -> this.toJsonArray()
        is Map<*, *> -> this.toJsonObject()
        is JsonElement -> this
        is Timestamp -> Json.encodeToJsonElement(FirestoreTimestampSerializer, this)
        else -> JsonNull
    }
}

/**
 * Anything that is not an Array or List, including null, yields an empty array.
 */
fun Any?.toJsonArray(): JsonArray {
    return when (this) {
        is Array<*> -> this.toJsonArray()
        is List<*> -> this.toJsonArray()
        else -> JsonArray(listOf())
    }
}

fun Array<*>.toJsonArray(): JsonArray = JsonArray(this.map { it.toJsonElement() })

fun Iterable<*>.toJsonArray(): JsonArray = JsonArray(this.map { it.toJsonElement() })

/**
 * Keys are stringified with toString, so a null key becomes "null"; keys with equal string forms
 * collide and the last one wins.
 */
fun Map<*, *>.toJsonObject(): JsonObject =
    JsonObject(this.map { it.key.toString() to it.value.toJsonElement() }.toMap())

/**
 * If two pairs share a first value, toMap keeps only the later pair.
 */
fun Json.encodeToString(vararg pairs: Pair<Any?, Any?>): String {
    return this.encodeToString(JsonElement.serializer(), pairs.toMap().toJsonElement())
}

/**
 * Returns null only when the key is absent; a non-object receiver or a non-primitive value throws,
 * and a JsonNull value gives the text "null".
 */
fun JsonElement.getContent(key: String): String? = this.jsonObject[key]?.jsonPrimitive?.content

fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith {
    when (val value = get(it)) {
        is JSONArray -> {
            // Each element is keyed by its index and converted by the same recursive toMap, and
            // then only the values are kept as a list.
            val map = (0 until value.length()).associate { Pair(it.toString(), value.get(it)) }
            JSONObject(map).toMap().values.toList()
        }

        is JSONObject -> value.toMap()
        // The org.json null sentinel becomes a Kotlin null.
        JSONObject.NULL -> null
        else -> value
    }
}

fun JSONObject.getLongOrNull(key: String): Long? {
    // A missing key or a non-numeric value both give null instead of an exception.
    return runCatching { getLong(key) }.getOrNull()
}

/**
 * The condition receives the raw value, which can be JSONObject.NULL.
 */
fun JSONObject.removeIf(condition: (String, Any) -> Boolean) {
    val iterator = keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        if (condition(key, get(key))) {
            // Removing through the iterator keeps the ongoing iteration valid
            iterator.remove()
        }
    }
}
