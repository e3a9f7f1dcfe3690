/*
 * Lists the two padding modes a text button can use: FIXED and FLEXIBLE.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

enum class OZTextButtonPaddingMode {
    FIXED,
    FLEXIBLE,
}
