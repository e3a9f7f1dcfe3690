/*
 * Holds fixed route strings for top-level destinations and nested graphs; the home graph route
 * "home" differs from Screen.Home's own "main_home".
 */
package kr.bradelio.orzocsat.ui.main.route

object NavHostRoute {
    const val SPLASH_SCREEN_ROUTE = "splash_screen"
    const val ONBOARDING_ROUTE = "onboarding_screen"
    const val ROOT_GRAPH_ROUTE = "root"
    const val LOGIN_GRAPH_ROUTE = "login"
    const val NEW_FORCED_PROFILE_ROUTE = "new_forced_profile"
    const val HOME_GRAPH_ROUTE = "home"
    const val QUESTION_DETAIL_ROUTE = "question_detail"
    const val ALS_VIEWER_ROUTE = "als_viewer"
}
