/*
 * Adapts a NavHostController into a () -> Unit callback that opens the email sign-up screen when
 * run.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.navigation.navigateToSignUpEmailScreen

internal class NavigateToSignUpEmail(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateToSignUpEmailScreen()
    }
}
