package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.view.SignInWithPhoneScreen

/**
 * SignInWithPhoneScreen을 렌더링하는 composable.
 */
internal fun SignInWithPhoneContent(
    showMessenger: () -> Unit,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SignInWithPhoneScreen(
        onBack = PopBackFromSignInWithPhone(navController),
        showMessenger = showMessenger
    )
}
