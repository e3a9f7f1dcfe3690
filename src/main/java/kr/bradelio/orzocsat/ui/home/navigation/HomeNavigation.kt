package kr.bradelio.orzocsat.ui.home.navigation

import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import kr.bradelio.orzocsat.ui.home.view.HomeView
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel

/**
 * The home destination (`main_home`). Banner deep links are navigated in the app's nav graph.
 */
@Composable
fun homeScreen(
    navController: NavHostController,
    scaffoldState: ScaffoldState,
    viewModel: MainViewModel,
) {
    HomeView(
        navController = navController,
        scaffoldState = scaffoldState,
        mainViewModel = viewModel,
        onDeepLinkClicked = { deepLink -> navController.navigate(Uri.parse(deepLink)) },
    )
}
