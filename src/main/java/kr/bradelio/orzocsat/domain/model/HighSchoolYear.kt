/*
 * Serializable high school grade levels 1 to 3, each with a Korean title; from looks a level up by
 * its number.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class HighSchoolYear(val year: Int) {
    FIRST(1),
    SECOND(2),
    THIRD(3);

    val title: String
        get() = when (this) {
            FIRST -> "1학년"
            SECOND -> "2학년"
            THIRD -> "3학년"
        }

    companion object {
        /**
         * first throws NoSuchElementException when nothing matches, e.g. from(4).
         */
        fun from(findValue: Int): HighSchoolYear =
            values().first() { it.year == findValue }

    }
}
