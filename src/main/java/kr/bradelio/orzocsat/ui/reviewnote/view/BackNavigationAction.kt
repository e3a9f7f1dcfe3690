/*
 * Pops the navigation back stack when invoked as a no-argument callback.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.navigation.NavHostController

class BackNavigationAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
