package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.view.NewWelcomeScreen

/**
 * NewWelcomeScreen을 렌더링하는 composable.
 */
internal fun WelcomeScreenContent(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    NewWelcomeScreen(
        onSignInButtonClick = NavigateToSignInSelection(navController),
        onSignUpButtonClick = NavigateToSignUpPhone(navController)
    )
}
