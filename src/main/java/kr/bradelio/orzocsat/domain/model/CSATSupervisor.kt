/*
 * Models the body that set an exam: four fixed singletons with set raw values and labels, plus
 * ETC, which carries any other string as both. from maps a raw value back to a case, and the
 * custom serializer uses rawValue and from, so values round-trip as plain strings.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable(with = CSATSupervisorSerializer::class)
sealed class CSATSupervisor {
    abstract val rawValue: String
    abstract val title: String

    object OOE : CSATSupervisor() {
        override val rawValue = "OoE"
        override val title = "교육청"
    }

    object KICE : CSATSupervisor() {
        override val rawValue = "KICE"
        override val title = "평가원"
    }

    object KMA : CSATSupervisor() {
        override val rawValue = "KMA"
        override val title = "사관학교"
    }

    object KNPU : CSATSupervisor() {
        override val rawValue = "KNPU"
        override val title = "경찰대학"
    }

    data class ETC(val name: String) : CSATSupervisor() {
        override val rawValue = name
        override val title = name
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "ooe" yields ETC("ooe"), never OOE.
         */
        fun from(findValue: String): CSATSupervisor {
            return when (findValue) {
                OOE.rawValue -> OOE
                KICE.rawValue -> KICE
                KMA.rawValue -> KMA
                KNPU.rawValue -> KNPU
                else -> ETC(findValue)
            }
        }
    }
}
