package kr.bradelio.orzocsat.ui.userprofile.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.userprofile.view.ProfilePhoneVerifyView
import kr.bradelio.orzocsat.ui.userprofile.view.UserProfileView
import kr.bradelio.orzocsat.ui.userprofile.view.UserWithdrawalView

/**
 * The profile destination (`profile`): edits the signed-in user's profile with its own view model.
 */
@Composable
fun profileScreen(navController: NavHostController) {
    UserProfileView(navController = navController)
}

/**
 * The phone-verify destination (`user_phone_verify_screen`): back and a finished verification
 * both pop this entry.
 */
@Composable
fun userPhoneVerifyScreen(
    showMessenger: () -> Unit,
    navController: NavController,
) {
    ProfilePhoneVerifyView(
        showMessenger = showMessenger,
        onBack = { navController.popBackStack() },
    )
}

/**
 * The withdrawal destination (`user_withdrawal`): once the survey finishes and the account is
 * deleted, the user is signed out through the main view model.
 */
@Composable
fun userWithdrawalScreen(viewModel: MainViewModel) {
    UserWithdrawalView(signOut = viewModel::signOut)
}
