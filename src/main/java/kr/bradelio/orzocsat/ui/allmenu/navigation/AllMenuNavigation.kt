package kr.bradelio.orzocsat.ui.allmenu.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import kr.bradelio.orzocsat.ui.allmenu.view.AllMenuView
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel

/**
 * The all-menu destination (`all_menu`): the signed-in user's data and sign-out come from the main
 * view model.
 */
@Composable
fun allMenuScreen(
    viewModel: MainViewModel,
    navController: NavController,
    showMessenger: () -> Unit,
) {
    AllMenuView(
        data = viewModel.state.userData,
        navController = navController,
        signOut = viewModel::signOut,
        showMessenger = showMessenger,
    )
}
