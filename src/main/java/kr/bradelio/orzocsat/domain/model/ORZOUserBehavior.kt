package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.util.extension.toJsonElement

@Serializable(ORZOUserBehaviorSerializer::class)
sealed interface ORZOUserBehavior : UserBehavior {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Turns the untyped Firestore value into a JSON tree and picks the subtype from its
         * "behavior" field; input it cannot map throws.
         */
        fun from(obj: Any?): ORZOUserBehavior =
            json.decodeFromJsonElement(ORZOUserBehaviorSerializer, obj.toJsonElement())
    }
}
