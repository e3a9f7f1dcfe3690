package kr.bradelio.orzocsat.ui.home.navigation

import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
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
        // As the article links and the tabs do: back to the start destination with its state saved,
        // or the Home tab would save this link's screen under Home and restore it in Home's place.
        onDeepLinkClicked = { deepLink ->
            navController.navigate(Uri.parse(deepLink), navOptions {
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
            })
        },
    )
}
