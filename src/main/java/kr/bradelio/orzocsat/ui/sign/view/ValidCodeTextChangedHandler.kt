/*
 * Wraps a VerifyPhoneViewModel as a one-string callback that passes each code text to
 * onValidCodeTextChanged.
 */
package kr.bradelio.orzocsat.ui.sign.view

import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel

private class ValidCodeTextChangedHandler(private val viewModel: VerifyPhoneViewModel) : Function1<String, Unit> {
    override fun invoke(code: String) {
        viewModel.onValidCodeTextChanged(code)
    }
}
