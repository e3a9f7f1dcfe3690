/*
 * Wraps each sign-in and sign-up screen in a composable that takes the NavHostController and turns
 * it into that screen's callbacks, built by the NavigateTo… and PopBackFrom… helpers from the same
 * controller. The welcome screen leads to sign-in selection and phone sign-up, selection branches
 * to email or phone sign-in, and email sign-in leads to password reset. The two sign-in screens
 * also get a showMessenger callback that their caller supplies.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import kr.bradelio.orzocsat.ui.sign.view.NewResetPasswordView
import kr.bradelio.orzocsat.ui.sign.view.NewSignInWithEmailScreen
import kr.bradelio.orzocsat.ui.sign.view.NewSignUpWithEmailScreen
import kr.bradelio.orzocsat.ui.sign.view.NewWelcomeScreen
import kr.bradelio.orzocsat.ui.sign.view.SignInSelectionScreen
import kr.bradelio.orzocsat.ui.sign.view.SignInWithPhoneScreen
import kr.bradelio.orzocsat.ui.sign.view.SignUpWithPhoneScreen

/*
 * The screens of loginNavGraph, each rendered inside its composable destination.
 */

@Composable
fun welcomeScreen(navController: NavHostController) {
    // Sign-up from the welcome screen starts with the phone screen; the email sign-up screen is
    // reached only from there.
    NewWelcomeScreen(
        onSignInButtonClick = NavigateToSignInSelection(navController),
        onSignUpButtonClick = NavigateToSignUpPhone(navController),
    )
}

@Composable
fun signInSelectionScreen(navController: NavHostController) {
    // Back leaves the selection, and the two other callbacks open the email and the phone sign-in
    // screens.
    SignInSelectionScreen(
        onBack = PopBackFromSignInSelection(navController),
        navigateToSignInWithEmailScreen = NavigateToSignInEmail(navController),
        navigateToSignInWithPhoneScreen = NavigateToSignInPhone(navController),
    )
}

@Composable
fun signInEmailScreen(showMessenger: () -> Unit, navController: NavHostController) {
    // Password reset is reached from the email sign-in screen alone, and showMessenger is handed
    // through unchanged.
    NewSignInWithEmailScreen(
        onBack = PopBackFromSignInWithEmail(navController),
        onResetPasswordButtonClick = NavigateToResetPassword(navController),
        showMessenger = showMessenger,
    )
}

@Composable
fun signInPhoneScreen(showMessenger: () -> Unit, navController: NavHostController) {
    SignInWithPhoneScreen(
        onBack = PopBackFromSignInWithPhone(navController),
        showMessenger = showMessenger,
    )
}

@Composable
fun resetPasswordScreen(navController: NavHostController) {
    NewResetPasswordView(onBack = PopBackFromResetPassword(navController))
}

@Composable
fun signUpEmailScreen(navController: NavHostController) {
    NewSignUpWithEmailScreen(onBack = PopBackFromSignUpWithEmail(navController))
}

@Composable
fun signUpPhoneScreen(navController: NavHostController) {
    // This is the one screen here that can move on to email sign-up.
    SignUpWithPhoneScreen(
        onBack = PopBackFromSignUpEmail(navController),
        navigateToSignUpEmailScreen = NavigateToSignUpEmail(navController),
    )
}
