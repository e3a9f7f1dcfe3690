/*
 * Stateless function object; calling it runs no code and returns Unit.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

internal object OZTextButtonPreviewNoop1_1_1_3 : () -> Unit {
  override fun invoke() {
  }
}
