package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.util.extension.toJsonElement

/**
 * A profile's school: one picked from the school list, or a name the user typed in.
 */
@Serializable(with = UserSchoolSerializer::class)
sealed interface UserSchool {
    val name: String

    /**
     * Region line of a listed school (see School.toString); a typed-in school has only its name.
     */
    val description: String

    data class Selected(val school: School) : UserSchool {
        override val name: String
            get() = school.name
        override val description: String
            get() = school.toString()
    }

    data class UserCreated(val schoolName: String) : UserSchool {
        override val name: String
            get() = schoolName
        override val description: String
            get() = schoolName
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Decodes the untyped Firestore value through UserSchoolSerializer. A missing value or one
         * that does not match either kind gives null.
         */
        fun from(obj: Any?): UserSchool? = obj?.let {
            runCatching { json.decodeFromJsonElement(UserSchoolSerializer, it.toJsonElement()) }.getOrNull()
        }
    }
}
