/*
 * A private no-op action, usable only inside this file.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

private object OZTextButtonTrailingIconPreviewAction1_3_1_1 : () -> Unit {
    override operator fun invoke() = Unit
}
