/*
 * Defines the reset password route string and a NavController extension that navigates to that
 * same literal route.
 */
package kr.bradelio.orzocsat.ui.sign.navigation

import androidx.navigation.NavController

@Suppress("Unused")
const val ROUTE_RESET_PASSWORD: String = "reset_password_screen"
@Suppress("Unused")
fun NavController.navigateToResetPasswordScreen(): Unit = navigate("reset_password_screen")
