/*
 * A no-argument callback that pops the top navigation back stack entry.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
