package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.view.NewSignInWithEmailScreen

/**
 * NewSignInWithEmailScreen을 렌더링하는 composable.
 */
internal fun SignInWithEmailContent(
    showMessenger: () -> Unit,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    NewSignInWithEmailScreen(
        onBack = PopBackFromSignInWithEmail(navController),
        onResetPasswordButtonClick = NavigateToResetPassword(navController),
        showMessenger = showMessenger
    )
}
