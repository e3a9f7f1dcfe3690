/*
 * Lists material subtypes, each tied to one raw string used for JSON, Firestore and lookup by
 * from. Two companion arrays group the subtypes accepted for CSAT and school exam papers, and the
 * serializer checks membership in them.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ORZOMaterialSubType(val rawValue: String) : BaseMaterialSubType {

    @SerialName("previous")
    @PropertyName("previous")
    PREVIOUS("previous"),

    @SerialName("orzoOriginal")
    @PropertyName("orzoOriginal")
    ORZO_ORIGINAL("orzoOriginal"),

    @SerialName("linked")
    @PropertyName("linked")
    LINKED("linked"),

    @SerialName("private")
    @PropertyName("private")
    PRIVATE("private"),

    @SerialName("school")
    @PropertyName("school")
    SCHOOL("school"),

    @SerialName("personal")
    @PropertyName("personal")
    PERSONAL("personal");

    companion object {

        /**
         * Only previous and private belong here; orzoOriginal, linked and personal are in neither
         * group, so exam papers using them fail to decode.
         */
        val availableForCSATExamPaperMaterial: Array<ORZOMaterialSubType> =
            arrayOf(PREVIOUS, PRIVATE)

        val availableForSchoolExamPaperMaterial: Array<ORZOMaterialSubType> =
            arrayOf(SCHOOL)

        /**
         * Does a case-sensitive linear search; first throws NoSuchElementException when no value
         * matches.
         */
        fun from(findValue: String): ORZOMaterialSubType =
            values().first { it.rawValue == findValue }
    }
}
