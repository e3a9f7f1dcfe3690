/*
 * Picks a window mode from the current navigation route and applies the matching system-UI change
 * whenever that mode changes. ORZOScreenFit watches the NavController back stack and looks up the
 * destination's route in three route lists. It stores the resulting mode, and a LaunchedEffect
 * keyed on that mode calls one of four context extension functions. Routes are compared as
 * declared templates, placeholders included, so each entry must match the registered route string
 * exactly.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.util.extension.contentFitTransparentStatusBarUi
import kr.bradelio.orzocsat.util.extension.contentFitWindowUi
import kr.bradelio.orzocsat.util.extension.hideSystemUi
import kr.bradelio.orzocsat.util.extension.showSystemUi

private val fullScreenList = listOf(
    "new_als_viewer/{als_viewer_mode}",
    "user_pls_viewer/{pls_viewer_mode}",
    Screen.UserReviewNoteViewer.route,
    "grade_result",
    "problem_question_list/{problem_id}/{organization_id}",
    "drawing_answer_canvas",
)

private val transparentStatusBarScreenList = listOf(
    "new_welcome",
    "sign_in_selection_screen",
    "sign_in_email_screen",
    "sign_up_email_screen",
    "sign_in_phone_screen",
    "sign_up_phone_screen",
    "reset_password_screen",
    "new_forced_profile",
    "user_phone_verify_screen",
)

val contentFitWindowScreen = listOf(
    "orzo_class",
    "class_material_detail/{class_material_id}/{organization_classroom_id}",
)

@Composable
fun ORZOScreenFit(navController: NavController) {
    // Reassigned from the route on every recomposition, so its value always follows the current
    // destination.
    var screenFitState = rememberSaveable { mutableStateOf(ORZOScreenFit.NORMAL) }
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    val context = LocalContext.current

    // Lists are tried in order: full screen, then content fit, then transparent status bar. A null
    // route or an unlisted one yields NORMAL, e.g. "grade_result" gives FULL_SCREEN and
    // "new_welcome" gives TRANSPARENT_BAR_WINDOW.
    screenFitState.value = when (currentDestination?.route) {
        in fullScreenList -> ORZOScreenFit.FULL_SCREEN
        in contentFitWindowScreen -> ORZOScreenFit.CONTENT_FIT_SCREEN
        in transparentStatusBarScreenList -> ORZOScreenFit.TRANSPARENT_BAR_WINDOW
        else -> ORZOScreenFit.NORMAL
    }

    // Keyed on the mode, not the route, so moving between two routes of the same mode, e.g.
    // "sign_in_email_screen" to "sign_up_email_screen", makes no new system-UI call.
    LaunchedEffect(screenFitState.value) {
        when (screenFitState.value) {
            ORZOScreenFit.NORMAL -> {
                context.showSystemUi()
            }

            ORZOScreenFit.FULL_SCREEN -> {
                context.hideSystemUi()
            }

            ORZOScreenFit.TRANSPARENT_BAR_WINDOW -> {
                context.contentFitTransparentStatusBarUi()
            }

            ORZOScreenFit.CONTENT_FIT_SCREEN -> {
                context.contentFitWindowUi()
            }

            else -> {}
        }
    }
}
