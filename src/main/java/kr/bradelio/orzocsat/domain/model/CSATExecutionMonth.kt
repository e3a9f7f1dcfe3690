/*
 * Lists the twelve calendar months with their numbers and a Korean label, and looks up a constant
 * by its month number.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class CSATExecutionMonth(val month: Int) {
    JANUARY(1),
    FEBRUARY(2),
    MARCH(3),
    APRIL(4),
    MAY(5),
    JUNE(6),
    JULY(7),
    AUGUST(8),
    SEPTEMBER(9),
    OCTOBER(10),
    NOVEMBER(11),
    DECEMBER(12);

    /**
     * The label is the month number followed by 월; for example, OCTOBER gives "10월".
     */
    val title: String
        get() = when(this) {
            JANUARY -> "1월"
            FEBRUARY -> "2월"
            MARCH -> "3월"
            APRIL -> "4월"
            MAY -> "5월"
            JUNE -> "6월"
            JULY -> "7월"
            AUGUST -> "8월"
            SEPTEMBER -> "9월"
            OCTOBER -> "10월"
            NOVEMBER -> "11월"
            DECEMBER -> "12월"
        }

    companion object {
        /**
         * Scans all constants in order and returns the one whose month equals findValue. first
         * throws NoSuchElementException when nothing matches, so inputs such as 0 or 13 fail
         * instead of returning null.
         */
        fun from(findValue: Int): CSATExecutionMonth =
            CSATExecutionMonth.values().first { it.month == findValue }
    }
}
