/*
 * Declares four screen-fit modes; the lone semicolon closes the constant list.
 */
package kr.bradelio.orzocsat.ui.main.view

enum class ORZOScreenFit {
    NORMAL,
    TRANSPARENT_BAR_WINDOW,
    FULL_SCREEN,
    CONTENT_FIT_SCREEN,
    ;
}
