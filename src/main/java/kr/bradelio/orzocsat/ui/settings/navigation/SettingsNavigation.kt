package kr.bradelio.orzocsat.ui.settings.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import kr.bradelio.orzocsat.ui.settings.view.SettingsView

/**
 * The settings destination (`settings`): renders the settings screen with its own view model.
 */
@Composable
fun settingsScreen(navController: NavController) {
    SettingsView(navController = navController)
}
