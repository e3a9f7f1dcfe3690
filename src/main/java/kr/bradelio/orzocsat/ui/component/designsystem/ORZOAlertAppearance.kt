/*
 * Maps each alert style to the button appearance its confirm button uses.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

enum class ORZOAlertAppearance(
    val confirmButtonAppearance: ORZOButtonAppearance,
) {
    Primary(ORZOButtonAppearance.Primary),
    Danger(ORZOButtonAppearance.Danger)
}
