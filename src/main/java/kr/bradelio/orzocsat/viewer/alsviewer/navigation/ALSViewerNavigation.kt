/*
 * Opens the ALS viewer by serializing the mode to JSON and appending it, after encode(), to the
 * screen path as the route's single path argument.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.navigation

import androidx.navigation.NavController
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.util.extension.encode
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode

const val ARG_ALS_VIEWER_MODE = "als_viewer_mode"
/**
 * The placeholder name must equal ARG_ALS_VIEWER_MODE so that ALSViewerArgs finds the value in
 * SavedStateHandle.
 */
const val ROUTE_ALS_VIEWER = "new_als_viewer/{als_viewer_mode}"
const val SCREEN_ALS_VIEWER = "new_als_viewer"

fun NavController.navigateToALSViewer(
    viewerMode: ALSViewerMode,
) {
    navigate(
        "$SCREEN_ALS_VIEWER/${
            Json.encodeToString(
                ALSViewerMode.serializer(), viewerMode,
            ).encode()
        }"
    )
}
