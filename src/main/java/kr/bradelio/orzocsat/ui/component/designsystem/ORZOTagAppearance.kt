/*
 * Chooses whether ORZOTag fills its shape or only outlines it.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

enum class ORZOTagAppearance {
    Primary,
    Outlined,
}
