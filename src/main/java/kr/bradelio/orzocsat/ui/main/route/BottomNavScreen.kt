/*
 * Defines the fixed set of tabs in the home bottom navigation bar, each pairing a route with a
 * drawable icon and a string resource title. Four tabs take their route from the matching Screen
 * object, so selecting a tab and navigating to that screen use the same string.
 */
package kr.bradelio.orzocsat.ui.main.route

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R

/** 홈 내 하단 내비게이션 탭 단계의 네비게이션 */
sealed class BottomNavScreen(
    val route: String,
    @DrawableRes val icon: Int,
    @StringRes val title: Int
) {
    data object Home: BottomNavScreen(
        route = Screen.Home.route,
        icon = R.drawable.oz_home,
        title = R.string.bottom_navigation_home_title
    )

    /**
     * Unlike the other tabs, this route is written here as a literal rather than taken from a
     * Screen object.
     */
    data object ORZOClass: BottomNavScreen(
        route = "orzo_class",
        icon = R.drawable.oz_people,
        title = R.string.bottom_navigation_orzo_class_title
    )

    data object MaterialExplorer: BottomNavScreen(
        route = Screen.MaterialExplorer.route,
        icon = R.drawable.oz_searchplus,
        title = R.string.bottom_navigation_material_explorer_title
    )

    data object Bookshelf: BottomNavScreen(
        route = Screen.Bookshelf.route,
        icon = R.drawable.oz_readbook,
        title = R.string.bottom_navigation_bookshelf_title
    )

    data object AllMenu: BottomNavScreen(
        route = Screen.AllMenu.route,
        icon = R.drawable.oz_menu,
        title = R.string.bottom_navigation_all_menu_title
    )
}
