/*
 * Holds the PLS viewer's mode, which arrives in saved navigation state as a JSON string.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.navigation

import androidx.lifecycle.SavedStateHandle
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode

internal class PLSViewerArgs(
    val viewerMode: PLSViewerMode
){
    /**
     * Fails if the "pls_viewer_mode" entry is missing or is not valid PLSViewerMode JSON.
     */
    constructor(
        savedStateHandle: SavedStateHandle,
        json: Json
    ): this(
        viewerMode = json.decodeFromString<PLSViewerMode>(
            checkNotNull(savedStateHandle.get<String>("pls_viewer_mode"))
        )
    )
}
