/*
 * Enumerates three states; declaration order fixes each value's ordinal.
 */
package kr.bradelio.orzocsat.ui.main.viewmodels

enum class MainStatus {
    MAIN,
    LOGIN,
    ENTER_PROFILE,
}
