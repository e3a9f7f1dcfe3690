/*
 * A private no-op action, visible only within this file, returning Unit.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

private object OZTextButtonTrailingIconPreviewAction1_2_1_3 : () -> Unit {
    override operator fun invoke() = Unit
}
