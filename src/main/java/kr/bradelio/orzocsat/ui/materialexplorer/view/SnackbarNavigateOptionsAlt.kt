/*
 * Sets the same options as SnackbarNavigateOptions: it pops to the graph's start destination,
 * keeps a single top instance and restores state, but it saves popped state through
 * SnackbarPopUpToSaveStateAlt.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

private class SnackbarNavigateOptionsAlt(
  private val navController: NavController,
) : (NavOptionsBuilder) -> Unit {
  override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
    val startDestinationId = navController.graph.findStartDestination().id
    navOptionsBuilder.popUpTo(startDestinationId, SnackbarPopUpToSaveStateAlt)
    navOptionsBuilder.launchSingleTop = true
    navOptionsBuilder.restoreState = true
  }
}
