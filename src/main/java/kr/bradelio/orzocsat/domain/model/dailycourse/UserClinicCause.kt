package kr.bradelio.orzocsat.domain.model.dailycourse

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kr.bradelio.orzocsat.util.extension.toJsonElement

/**
 * Why a clinic was assigned: a test that was not passed, or an earlier clinic that was not passed.
 */
@Serializable(UserClinicCauseSerializer::class)
sealed interface UserClinicCause {
    @Serializable
    data class UserClinicCauseTest(val test: UserDailyCourseTest) : UserClinicCause

    @Serializable
    data class UserClinicCauseClinic(val clinic: UserClinic) : UserClinicCause

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Decodes the untyped Firestore map; a value holding neither "test" nor "clinic" throws.
         */
        fun from(obj: Any?): UserClinicCause = json.decodeFromJsonElement(UserClinicCauseSerializer, obj.toJsonElement())
    }
}

/**
 * The subtype is picked by which key the stored object carries.
 */
object UserClinicCauseSerializer : JsonContentPolymorphicSerializer<UserClinicCause>(UserClinicCause::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<UserClinicCause> {
        val obj = element.jsonObject
        return when {
            "test" in obj -> UserClinicCause.UserClinicCauseTest.serializer()
            "clinic" in obj -> UserClinicCause.UserClinicCauseClinic.serializer()
            else -> throw Exception("does not matches any type")
        }
    }
}
