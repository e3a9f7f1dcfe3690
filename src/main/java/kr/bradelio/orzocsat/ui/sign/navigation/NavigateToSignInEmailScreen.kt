/*
 * Defines the email sign-in route string and a NavController extension that navigates to that same
 * literal route.
 */
package kr.bradelio.orzocsat.ui.sign.navigation

import androidx.navigation.NavController

@Suppress("Unused")
const val ROUTE_SIGN_IN_EMAIL: String = "sign_in_email_screen"
@Suppress("Unused")
fun NavController.navigateToSignInEmailScreen(): Unit = navigate("sign_in_email_screen")
