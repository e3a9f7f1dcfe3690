/*
 * Serves as onBack for NewSignUpWithEmailScreen; invoking it pops one back-stack entry.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

internal class PopBackFromSignUpWithEmail(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
