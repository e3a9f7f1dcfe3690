/*
 * A private no-op action; invoke returns Unit and changes nothing.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

private object OZTextButtonTrailingIconPreviewAction1_2_2_2 : () -> Unit {
    override operator fun invoke() = Unit
}
