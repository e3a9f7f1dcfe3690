/*
 * Serializable section record holding a string code and name, plus an enum that pairs each display
 * label with a lowercase code. Lookups in the companion match by label only.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CSATSection(
    val code: String = "",
    val name: String = ""
){
    enum class Name(val rawString: String, val code: String){
        KOREAN("국어", "korean"),
        MATH("수학", "math"),
        ENGLISH("영어", "english"),
        KOREAN_HISTORY("한국사", "korea_history"),
        SOCIAL_STUDIES("사회탐구", "society"),
        SCIENTIFIC_STUDIES("과학탐구", "science"),
        VOCATIONAL_STUDIES("직업탐구", "career"),
        FOREIGN_LANGUAGES("제2외국어", "foreign"),
        ETC("기타", "etc");

        companion object{
            /**
             * Matches only on rawString, never on code. A null or unknown label returns null
             * rather than ETC.
             */
            fun from(findValue: String?): Name? = values().firstOrNull { it.rawString == findValue }

            fun getAllRawString(): MutableList<String> = values().map { it.rawString }.toMutableList()
        }
    }
}
