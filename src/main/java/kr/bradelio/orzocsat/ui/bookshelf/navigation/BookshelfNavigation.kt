/*
 * Declares the bookshelf route, whose type, action and material id are query arguments, and a
 * helper that opens it as a top-level destination.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType

const val SCREEN_BOOKSHELF = "bookshelf"
const val ARG_BOOKSHELF_TYPE = "bookshelf_type"
const val ARG_ACTION = "action"
const val ARG_MATERIAL_ID = "material_id"

const val ROUTE_BOOKSHELF =
    "$SCREEN_BOOKSHELF?$ARG_BOOKSHELF_TYPE={$ARG_BOOKSHELF_TYPE}&$ARG_ACTION={$ARG_ACTION}&$ARG_MATERIAL_ID={$ARG_MATERIAL_ID}"

fun NavController.navigateToBookshelfType(
    type: BookshelfType
) {
    navigate(
        ROUTE_BOOKSHELF
    ) {
        // Pops everything above the graph's start destination and saves that stack, so it can be
        // restored later; single-top keeps a second bookshelf entry from stacking on top.
        popUpTo(
            graph.findStartDestination().id
        ) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }

    // The bookshelf type is handed over through the saved state rather than the route
    currentBackStackEntry
        ?.savedStateHandle
        ?.set(
            ARG_BOOKSHELF_TYPE,
            type.rawValue
        )
}
