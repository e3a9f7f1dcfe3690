/*
 * Defines the three filter options (ALL, CORRECT, WRONG) that the grade result view model holds as
 * its filter state.
 */
package kr.bradelio.orzocsat.ui.graderesult.viewmodel

enum class GradeResultFilterState {
    ALL,
    CORRECT,
    WRONG
}
