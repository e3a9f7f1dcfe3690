/*
 * Sets navigation options that clear the back stack down to the graph's start destination and
 * avoid duplicate top entries.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Applies pop behavior used by bookshelf navigation.
 */
internal class BookshelfNavigateOptions(
    private val navController: NavController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // Popped entries keep their saved state, which restoreState below brings back when the
        // destination is reopened.
        options.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        options.launchSingleTop = true
        options.restoreState = true
    }
}
