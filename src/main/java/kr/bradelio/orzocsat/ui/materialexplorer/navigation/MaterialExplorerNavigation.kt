package kr.bradelio.orzocsat.ui.materialexplorer.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.ui.main.view.ORZODeepLink
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialDetailView
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerView

/** Type of the material_explorer_type argument: the tab's pageIndex, as Screen.MaterialExplorer.createRoute writes it. */
val materialExplorerTypeArgument: NavType<Int> = NavType.IntType

/** Type of the menu argument of the deep link orzo://materialExplorer?menu=: a tab's tagName. */
val materialExplorerMenuArgument: NavType<String?> = NavType.StringType

/** URI pattern that opens Material Explorer. */
const val materialExplorerDeepLink = ORZODeepLink.MaterialExplorer.PATTERN

/** Type of the material_id argument of the material detail dialog. */
val materialDetailIdArgument: NavType<String?> = NavType.StringType

/**
 * Material Explorer destination. The deep link's menu (a tagName) wins over the route's
 * pageIndex; with neither, the CSAT tab opens.
 */
@Composable
fun materialExplorerScreen(navController: NavHostController, scaffoldState: ScaffoldState) {
    val initType = remember {
        val arguments = navController.currentBackStackEntry?.arguments
        arguments?.getString(Screen.ARG_MENU)?.let { MaterialExplorerType.from(it) }
            ?: MaterialExplorerType.from(arguments?.getInt(Screen.ARG_MATERIAL_EXPLORER_TYPE) ?: 0)
    }
    MaterialExplorerView(navController = navController, initType = initType, scaffoldState = scaffoldState)
}

/**
 * Material detail dialog for the material_id of the route; the user's authority and expiry
 * come from the main view model. Opened over Home, it reports its taps as Home's.
 */
@Composable
fun materialDetailDialog(viewModel: MainViewModel, navController: NavHostController) {
    val fromHome = remember { navController.previousBackStackEntry?.destination?.route == Screen.Home.route }
    MaterialDetailView(
        navController = navController,
        userAuthority = viewModel.state.userAuthority,
        isExpiredUser = viewModel.state.userData?.isExpired ?: false,
        fromHome = fromHome,
    )
}
