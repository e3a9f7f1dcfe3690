/*
 * Chooses which progress subtype a Firestore JSON object is decoded as by looking only at which
 * keys it contains; the chosen serializer then decodes the whole object.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object FirestoreUserLearningSheetProgressSerializer :
    JsonContentPolymorphicSerializer<FirestoreUserLearningSheetProgress>(
        FirestoreUserLearningSheetProgress::class
    ) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FirestoreUserLearningSheetProgress> {
        // A key holding JSON null still counts as present, because JsonNull is a JsonPrimitive,
        // and an element that is not an object throws.
        val hasUserScore =
            element.jsonObject["userScore"]?.jsonPrimitive?.let { true } ?: false
        val hasLastShownPageIndex =
            element.jsonObject["lastShownPageIndex"]?.jsonPrimitive?.let { true } ?: false

        // The subtype is picked by which key is present; userScore wins if both are.
        return when {
            hasUserScore -> FirestoreUserLearningSheetProgress.FirestoreUserALSProgress.serializer()
            // An object with neither key makes decoding fail with an exception.
            hasLastShownPageIndex -> FirestoreUserLearningSheetProgress.FirestoreUserPLSProgress.serializer()
            else -> throw Exception("does not matches any type")
        }
    }
}
