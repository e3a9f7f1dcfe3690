/*
 * Tells whether a link is the video currently shown, by exact string equality with the state read
 * at the time of the call.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.State

private class ShowingExplanationVideoMatcher(

    private val showingExplanationVideo: State<String>
) : (String) -> Boolean {
    override fun invoke(link: String): Boolean {
        return showingExplanationVideo.value == link
    }
}
