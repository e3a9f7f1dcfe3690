/*
 * On invoke, sends the TapNoPhone analytics event through the view model, then calls the supplied
 * navigation lambda, in that order.
 */
package kr.bradelio.orzocsat.ui.sign.view

import kr.bradelio.orzocsat.ui.sign.WelcomeEvent
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel

private class NoPhoneTapAction(
    private val viewModel: VerifyPhoneViewModel,
    private val navigateToSignUpEmailScreen: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.sendAnalyticsEvent(WelcomeEvent.TapNoPhone)
        navigateToSignUpEmailScreen()
    }
}
