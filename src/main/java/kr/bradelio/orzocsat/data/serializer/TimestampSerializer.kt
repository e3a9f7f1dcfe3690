/*
 * Deserializes a Firebase Timestamp from JSON by looking at each object's keys and handing it to
 * one of two serializers.
 */
package kr.bradelio.orzocsat.data.serializer

import com.google.firebase.Timestamp
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@OptIn(ExperimentalSerializationApi::class)
object TimestampSerializer: JsonContentPolymorphicSerializer<Timestamp>(Timestamp::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Timestamp> {
        val json = element.jsonObject

        // An object with a "seconds" key goes to FirestoreTimestampSerializer; any other object,
        // including an empty one, goes to FunctionsTimestampSerializer. A non-object element makes
        // jsonObject throw.
        return when {
            "seconds" in json -> FirestoreTimestampSerializer
            else -> FunctionsTimestampSerializer
        }
    }
}
