/*
 * Header state for student grading: Idle, or Success with a title string resource and whether
 * every problem is scored.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Stable
sealed interface StudentGradingHeaderUiState {
    @Immutable
    object Idle : StudentGradingHeaderUiState

    @Immutable
    data class Success(
        @StringRes val titleRes: Int,
        val problemAllScored: Boolean,
    ) : StudentGradingHeaderUiState
}
