package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.navigation.navigateToSignInPhoneScreen

internal class NavigateToSignInPhone(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Used as navigateToSignInWithPhoneScreen in SignInSelectionScreen, opening the phone sign-in screen.
     */
    override fun invoke() {
        navController.navigateToSignInPhoneScreen()
    }
}
