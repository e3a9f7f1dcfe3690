/*
 * Holds one shared composable lambda with a BoxScope receiver that draws nothing.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsClassGridItemViewKt {

    // Empty box content
    @JvmField
    var lambda1: @Composable BoxScope.() -> Unit = {
    }
}
