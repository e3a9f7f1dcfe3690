/*
 * A private no-op action; calling it just returns Unit.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

private object OZTextButtonTrailingIconPreviewAction1_2_1_1 : () -> Unit {
    override operator fun invoke() = Unit
}
