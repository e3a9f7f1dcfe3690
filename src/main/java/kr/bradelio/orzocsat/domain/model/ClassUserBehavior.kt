package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.util.extension.toJsonElement

@Serializable(ClassUserBehaviorSerializer::class)
sealed interface ClassUserBehavior : UserBehavior {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Turns the untyped Firestore value into a JSON tree and picks the subtype from its
         * "behavior" field; input it cannot map throws.
         */
        fun from(obj: Any?): ClassUserBehavior =
            json.decodeFromJsonElement(ClassUserBehaviorSerializer, obj.toJsonElement())
    }
}
