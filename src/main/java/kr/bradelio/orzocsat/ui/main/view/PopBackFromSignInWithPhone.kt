/*
 * Serves as onBack for SignInWithPhoneScreen; each invocation pops the controller's top back-stack
 * entry.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

internal class PopBackFromSignInWithPhone(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
