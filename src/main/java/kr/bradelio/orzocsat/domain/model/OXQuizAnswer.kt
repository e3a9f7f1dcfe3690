/*
 * Represents an O or X quiz answer, where each entry's rawValue matches its Firestore property
 * name.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName

enum class OXQuizAnswer(val rawValue: String, val description: String) {
    @PropertyName("O")
    O("O", "O"),

    @PropertyName("X")
    X("X", "X");

    companion object {
        fun from(findValue: String): OXQuizAnswer = values().first {
            it.rawValue == findValue
        }

        /**
         * Uses the same exact match as from, but returns null instead of throwing for an unknown
         * string.
         */
        fun fromOrNull(findValue: String): OXQuizAnswer? = entries.find {
            it.rawValue == findValue
        }
    }
}
