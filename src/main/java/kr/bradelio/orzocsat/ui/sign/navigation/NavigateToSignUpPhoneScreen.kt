/*
 * Defines the phone sign-up route string and a NavController extension that navigates to that same
 * literal route.
 */
package kr.bradelio.orzocsat.ui.sign.navigation

import androidx.navigation.NavController

@Suppress("Unused")
const val ROUTE_SIGN_UP_PHONE: String = "sign_up_phone_screen"
@Suppress("Unused")
fun NavController.navigateToSignUpPhoneScreen(): Unit = navigate("sign_up_phone_screen")
