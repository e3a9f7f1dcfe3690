/*
 * A private function object that returns Unit and has no side effects.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

private object OZTextButtonTrailingIconPreviewAction1_3_1_2 : () -> Unit {
    override operator fun invoke() = Unit
}
