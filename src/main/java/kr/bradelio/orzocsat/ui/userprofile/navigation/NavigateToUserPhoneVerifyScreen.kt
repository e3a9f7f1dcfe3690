/*
 * Defines the phone verification route and a NavController shortcut for opening it.
 */
package kr.bradelio.orzocsat.ui.userprofile.navigation

import androidx.navigation.NavController

const val ROUTE_USER_PHONE_VERIFY = "user_phone_verify_screen"

fun NavController.navigateToUserPhoneVerifyScreen() {
    // Throws if the current navigation graph has no destination with this route.
    navigate(ROUTE_USER_PHONE_VERIFY)
}
