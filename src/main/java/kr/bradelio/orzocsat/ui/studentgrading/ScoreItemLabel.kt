/*
 * Shows a score as its plain decimal text, so 3 appears as "3", inside a dropdown item's row.
 */
package kr.bradelio.orzocsat.ui.studentgrading

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class ScoreItemLabel(
    private val score: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) = Text(score.toString())
}
