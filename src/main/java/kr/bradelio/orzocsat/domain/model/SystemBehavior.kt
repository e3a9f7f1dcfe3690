/*
 * Represents four outcomes of PDF-plus and school exam paper requests as a sealed type, rebuilt
 * from loosely typed objects by one shared Json instance.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kr.bradelio.orzocsat.util.extension.toJsonElement

/**
 * Encoding and decoding of the interface go through SystemBehaviorSerializer.
 */
@Serializable(SystemBehaviorSerializer::class)
sealed interface SystemBehavior {
    @Serializable
    data class RequestedPDFPlusMatched(val userPLSId: String) : SystemBehavior

    @Serializable
    data class RequestedPDFPlusRejected(val userPLSId: String) : SystemBehavior

    @Serializable
    data class RequestedSchoolExamPaperAdded(val school: School) : SystemBehavior

    @Serializable
    data class RequestedSchoolExamPaperFailed(val school: School) : SystemBehavior

    companion object {
        private val json =
            Json {
                encodeDefaults = true
                ignoreUnknownKeys = true
            }

        /**
         * Converts the input to a JsonElement, then decodes it with that serializer, skipping keys
         * it does not know instead of failing.
         */
        fun from(obj: Any?): SystemBehavior = json.decodeFromJsonElement<SystemBehavior>(obj.toJsonElement())
    }
}
