package kr.bradelio.orzocsat.ui.allmenu.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.ui.premium.navigation.createPurchaseRoute
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext

/**
 * Where a menu item leads: a route of the nav graph, or a web page whose URL is a string resource.
 */
sealed interface MenuItemRoute {
    data class NavRoute(val navRoute: String) : MenuItemRoute

    data class URLRoute(@StringRes val urlRes: Int) : MenuItemRoute
}

/**
 * A row of the all-menu. Items that lead somewhere carry a [MenuItemRoute]; Channel and Logout are
 * handled by the menu itself.
 */
sealed class MenuItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
) {
    sealed class IncludeRoute(
        icon: Int,
        title: Int,
        val route: MenuItemRoute,
    ) : MenuItem(icon, title) {
        data object Purchase : IncludeRoute(
            R.drawable.oz_ticket,
            R.string.all_menu_item_title_purchase,
            MenuItemRoute.NavRoute(createPurchaseRoute(PresentContext.ALL_MENU)),
        )

        data object KakaoLink : IncludeRoute(
            R.drawable.oz_people,
            R.string.all_menu_item_title_kakao_link,
            MenuItemRoute.URLRoute(R.string.orzo_kakao_open_chat_url),
        )

        data object Settings : IncludeRoute(
            R.drawable.oz_settings,
            R.string.all_menu_item_title_settings,
            MenuItemRoute.NavRoute(Screen.Settings.route),
        )
    }

    data object Channel : MenuItem(R.drawable.oz_headphones, R.string.all_menu_item_title_channel)

    data object Logout : MenuItem(R.drawable.oz_logout, R.string.all_menu_item_title_sign_out)

    /** The last row of the menu gets no divider below it. */
    fun isLast(): Boolean = this == IncludeRoute.Settings
}
