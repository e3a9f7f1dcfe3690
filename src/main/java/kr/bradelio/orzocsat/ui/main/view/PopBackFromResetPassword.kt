/*
 * Passed as onBack to NewResetPasswordView; each call pops the controller's top back-stack entry.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

internal class PopBackFromResetPassword(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
