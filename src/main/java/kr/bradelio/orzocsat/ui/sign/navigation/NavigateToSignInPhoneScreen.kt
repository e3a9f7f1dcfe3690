/*
 * Defines the phone sign-in route string and a NavController extension that navigates to that same
 * literal route.
 */
package kr.bradelio.orzocsat.ui.sign.navigation

import androidx.navigation.NavController

@Suppress("Unused")
const val ROUTE_SIGN_IN_PHONE: String = "sign_in_phone_screen"
@Suppress("Unused")
fun NavController.navigateToSignInPhoneScreen(): Unit = navigate("sign_in_phone_screen")
