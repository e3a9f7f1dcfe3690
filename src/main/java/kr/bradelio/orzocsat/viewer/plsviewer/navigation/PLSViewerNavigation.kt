package kr.bradelio.orzocsat.viewer.plsviewer.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.util.extension.encode
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerView

/**
 * The JSON of a PLSViewerMode; the view model reads it from its SavedStateHandle.
 */
val plsViewerModeArgument: NavType<String?> = NavType.StringType

/** Opens the PLS viewer in [mode], which goes into the route as its JSON. */
fun NavController.navigateToPLSViewer(mode: PLSViewerMode) =
    navigate("user_pls_viewer/" + Json.encodeToString(PLSViewerMode.serializer(), mode).encode())

/**
 * The PLS viewer of `user_pls_viewer/{pls_viewer_mode}`. The mode carries the material's
 * expired and premium-explanation states.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun plsViewerScreen(navController: NavHostController, viewModel: MainViewModel) {
    PLSViewerView(navController = navController)
}
