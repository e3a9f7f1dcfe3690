/*
 * Serves as onBack for NewSignInWithEmailScreen; popBackStack's Boolean result is dropped, so
 * nothing-to-pop passes silently.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

internal class PopBackFromSignInWithEmail(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
