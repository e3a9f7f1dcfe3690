/*
 * Decodes the JSON viewer input from the current back stack entry into a ReviewNoteViewerInput and
 * hands it to the review note viewer.
 */
package kr.bradelio.orzocsat.ui.reviewnote.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.ui.reviewnote.view.UserReviewNoteViewerView
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput

/**
 * The JSON of a [ReviewNoteViewerInput], as Screen.UserReviewNoteViewer.createRoute writes it.
 */
val userReviewNoteArgument: NavType<String?> = NavType.StringType

/**
 * The review note viewer of `user_review_note/{user_review_note}`: a note or a tag.
 */
@Composable
fun userReviewNoteViewerScreen(navController: NavHostController) {
    // Remembered without a key, so the entry stays fixed once captured; without an entry, nothing
    // renders.
    val entry = remember { navController.currentBackStackEntry } ?: return
    val json = entry.arguments?.getString(Screen.ARG_USER_REVIEW_NOTE) ?: return
    // Decoding reruns only when the JSON text changes, and malformed JSON throws here.
    val viewerInput = remember(json) { Json.decodeFromString<ReviewNoteViewerInput>(json) }
    UserReviewNoteViewerView(viewerInput = viewerInput, navController = navController)
}
