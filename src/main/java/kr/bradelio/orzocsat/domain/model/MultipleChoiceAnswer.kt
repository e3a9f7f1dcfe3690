/*
 * Lists the five answer choices, each pairing the raw string used in stored data and lookups with
 * a circled numeral for display.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName

enum class MultipleChoiceAnswer(val rawValue: String, val description: String) {
    @PropertyName("1")
    ONE(rawValue = "1", description = "①"),
    @PropertyName("2")
    TWO(rawValue = "2", description = "②"),
    @PropertyName("3")
    THREE(rawValue = "3", description = "③"),
    @PropertyName("4")
    FOUR(rawValue = "4", description = "④"),
    @PropertyName("5")
    FIVE(rawValue = "5", description = "⑤");

    companion object {
        /**
         * Matching on rawValue is exact: from throws NoSuchElementException for a value such as
         * "6" or "①", while fromOrNull returns null.
         */
        fun from(findValue: String): MultipleChoiceAnswer = values().first { it.rawValue == findValue }

        fun fromOrNull(findValue: String): MultipleChoiceAnswer? = values().firstOrNull { it.rawValue == findValue }
    }
}
