package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.navigation.navigateToSignInEmailScreen

internal class NavigateToSignInEmail(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Used as navigateToSignInWithEmailScreen in SignInSelectionScreen, opening the email sign-in screen.
     */
    override fun invoke() {
        navController.navigateToSignInEmailScreen()
    }
}
