/*
 * Wraps NavHostController.popBackStack as a () -> Unit callback, and its Boolean result is
 * discarded.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.navigation.NavHostController

private class PopBackStackAction(
  private val navController: NavHostController
) : () -> Unit {
  override fun invoke() {
    navController.popBackStack()
  }
}
