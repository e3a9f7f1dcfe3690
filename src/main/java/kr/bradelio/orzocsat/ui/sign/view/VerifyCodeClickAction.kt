/*
 * On invoke, clears focus through the FocusManager and then asks the view model to verify the
 * code, always with VerifyType.SIGN_UP.
 */
package kr.bradelio.orzocsat.ui.sign.view

import androidx.compose.ui.focus.FocusManager

import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyType

private class VerifyCodeClickAction(
    private val focusManager: FocusManager,
    private val viewModel: VerifyPhoneViewModel,
) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.onVerifyCodeButtonClicked(VerifyType.SIGN_UP)
    }
}
