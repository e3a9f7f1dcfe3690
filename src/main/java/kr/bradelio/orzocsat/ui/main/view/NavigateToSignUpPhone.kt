package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.navigation.navigateToSignUpPhoneScreen

internal class NavigateToSignUpPhone(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Used as onSignUpButtonClick for NewWelcomeScreen, which starts sign-up from phone.
     */
    override fun invoke() {
        navController.navigateToSignUpPhoneScreen()
    }
}
