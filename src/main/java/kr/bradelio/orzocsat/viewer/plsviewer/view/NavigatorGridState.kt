/*
 * Pairs the scroll states of the textbook and explanation grids; only this module can construct
 * it.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import androidx.compose.foundation.lazy.grid.LazyGridState

data class NavigatorGridState internal constructor(
    val textbookScrollState: LazyGridState,
    val explanationScrollState: LazyGridState
)
