/*
 * Carries three view flags; only hideProblemQuestion defaults to true.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

data class LearningToolBoxVisibility(
    val hideAllWithoutNumberBeforeGrade: Boolean = false,
    val hideProblemSolution: Boolean = false,
    val hideProblemQuestion: Boolean = true,
)
