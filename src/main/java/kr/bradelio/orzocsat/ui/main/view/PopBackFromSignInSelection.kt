/*
 * Passed as onBack to SignInSelectionScreen; invoking it pops one entry off the back stack.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

internal class PopBackFromSignInSelection(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
