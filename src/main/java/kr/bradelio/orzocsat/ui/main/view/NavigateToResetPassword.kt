/*
 * Turns a NavHostController into a plain () -> Unit callback that opens the reset-password screen
 * on each call.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.navigation.navigateToResetPasswordScreen

internal class NavigateToResetPassword(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Used as onResetPasswordButtonClick in NewSignInWithEmailScreen; PopBackFromResetPassword goes back.
     */
    override fun invoke() {
        navController.navigateToResetPasswordScreen()
    }
}
