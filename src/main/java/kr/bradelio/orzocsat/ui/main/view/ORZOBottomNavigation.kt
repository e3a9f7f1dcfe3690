package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import kr.bradelio.orzocsat.ui.main.route.BottomNavScreen

/**
 * The home bottom bar. It shows only while the current destination is one of the tabs; a tab's
 * route is its destination's registered pattern, so the two are compared as they are.
 */
@Composable
fun ORZOBottomNavigation(
    navController: NavHostController,
    showingTab: List<BottomNavScreen>,
    onClickBottomNav: (BottomNavScreen) -> Unit,
) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
    if (showingTab.none { it.route == currentRoute }) return

    BottomNavigation(backgroundColor = Color.White) {
        showingTab.forEach { tab ->
            BottomNavigationItem(
                selected = tab.route == currentRoute,
                onClick = {
                    onClickBottomNav(tab)
                    if (tab.route != currentRoute) {
                        // The query part is left off: its arguments are optional, and the placeholders
                        // of the pattern are no values.
                        navController.navigate(tab.route.substringBefore('?')) {
                            // One entry per tab: going back from any tab leaves the app from home.
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                },
                icon = { Icon(painter = painterResource(id = tab.icon), contentDescription = null) },
                label = { Text(text = stringResource(id = tab.title)) },
                selectedContentColor = MaterialTheme.colors.primary,
                unselectedContentColor = Color.Gray,
            )
        }
    }
}
