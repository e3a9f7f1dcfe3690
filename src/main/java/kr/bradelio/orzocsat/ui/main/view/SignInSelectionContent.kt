package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.view.SignInSelectionScreen

/**
 * SignInSelectionScreen을 렌더링하는 composable.
 */
internal fun SignInSelectionContent(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SignInSelectionScreen(
        onBack = PopBackFromSignInSelection(navController),
        navigateToSignInWithEmailScreen = NavigateToSignInEmail(navController),
        navigateToSignInWithPhoneScreen = NavigateToSignInPhone(navController)
    )
}
