/*
 * Holds the viewer mode for the ALS viewer screen, decoded from a JSON string stored in saved
 * navigation state.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.navigation

import androidx.lifecycle.SavedStateHandle
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode

class ALSViewerArgs(val viewerMode: ALSViewerMode){

    /**
     * Fails with IllegalStateException when the argument is absent, and the decode throws if the
     * stored string is not valid mode JSON.
     */
    constructor(savedStateHandle: SavedStateHandle, json: Json) : this(
        viewerMode = json.decodeFromString(
            ALSViewerMode.serializer(),
            checkNotNull(savedStateHandle[ARG_ALS_VIEWER_MODE]),
        ),
    )
}
