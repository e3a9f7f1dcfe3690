/*
 * Lists the selection dialog kinds: grade, school, major, plus IDLE.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels

enum class SelectionDialogType {
    IDLE, GRADE, SCHOOL, MAJOR
}
