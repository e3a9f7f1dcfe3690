/*
 * Shared do-nothing callback for drawing-answer actions that need no effect.
 */
package kr.bradelio.orzocsat.ui.question.view

internal object DrawingAnswerNoOpAction : () -> Unit {

    override fun invoke() = Unit
}
