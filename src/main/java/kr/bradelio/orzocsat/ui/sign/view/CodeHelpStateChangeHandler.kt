/*
 * Wraps a VerifyPhoneViewModel as a no-argument callback; each invocation forwards to
 * onCodeHelpStateChange.
 */
package kr.bradelio.orzocsat.ui.sign.view

import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel

private class CodeHelpStateChangeHandler(private val viewModel: VerifyPhoneViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onCodeHelpStateChange()
    }
}
