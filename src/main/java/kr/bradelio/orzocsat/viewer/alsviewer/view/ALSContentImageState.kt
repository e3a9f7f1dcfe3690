/*
 * Keeps one ALSContentPageImageState across recompositions of the calling composable.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberALSContentPageImageState(): ALSContentPageImageState {
    return remember{
        ALSContentPageImageState()
    }
}
