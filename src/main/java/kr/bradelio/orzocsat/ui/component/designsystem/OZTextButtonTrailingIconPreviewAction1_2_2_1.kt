/*
 * A private function object that does nothing when called.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

private object OZTextButtonTrailingIconPreviewAction1_2_2_1 : () -> Unit {
    override operator fun invoke() = Unit
}
