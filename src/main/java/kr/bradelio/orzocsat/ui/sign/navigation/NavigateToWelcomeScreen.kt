/*
 * Defines the route "new_welcome" and a NavController extension that navigates to that same
 * literal route.
 */
package kr.bradelio.orzocsat.ui.sign.navigation

import androidx.navigation.NavController

@Suppress("Unused")
const val ROUTE_WELCOME: String = "new_welcome"
@Suppress("Unused")
fun NavController.navigateToWelcomeScreen(): Unit = navigate("new_welcome")
