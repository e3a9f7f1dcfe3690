/*
 * A private no-op action; invoking it has no effect and returns Unit.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

private object OZTextButtonTrailingIconPreviewAction1_1_1_3 : () -> Unit {
    override operator fun invoke() = Unit
}
