/*
 * Grading covers either every problem or an inclusive span of problem numbers.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

sealed interface ALSGradingType{

    object All: ALSGradingType

    data class Partial(val startProblemNumber: Int, val endProblemNumber: Int): ALSGradingType {

        /**
         * Both ends are included, so Partial(3, 5) yields 3, 4 and 5, and a start above the end
         * gives an empty range.
         */
        fun getProblemRange() = IntRange(startProblemNumber, endProblemNumber)
    }
}
