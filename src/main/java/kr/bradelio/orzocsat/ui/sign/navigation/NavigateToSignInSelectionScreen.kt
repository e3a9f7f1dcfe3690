/*
 * Defines the sign-in selection route and a NavController extension that navigates by passing that
 * constant.
 */
package kr.bradelio.orzocsat.ui.sign.navigation

import androidx.navigation.NavController

const val ROUTE_SIGN_IN_SELECTION_SCREEN: String = "sign_in_selection_screen"
fun NavController.navigateToSignInSelectionScreen(): Unit =
    navigate(ROUTE_SIGN_IN_SELECTION_SCREEN)
