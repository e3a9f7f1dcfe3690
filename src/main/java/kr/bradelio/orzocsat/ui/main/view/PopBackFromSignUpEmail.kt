/*
 * Adapts a NavHostController into a () -> Unit that pops the top back-stack entry.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

internal class PopBackFromSignUpEmail(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
