/*
 * Sets navigation options: it pops the back stack up to the graph's start destination while saving
 * the popped state, keeps a single top instance of the target, and restores any state saved
 * earlier.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

internal class SnackbarNavigateOptions(
  private val navController: NavController,
) : (NavOptionsBuilder) -> Unit {
  override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
    val startDestinationId = navController.graph.findStartDestination().id
    navOptionsBuilder.popUpTo(startDestinationId, SnackbarPopUpToSaveState)
    navOptionsBuilder.launchSingleTop = true
    navOptionsBuilder.restoreState = true
  }
}
