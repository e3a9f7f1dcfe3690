package kr.bradelio.orzocsat.ui.graderesult.view

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.EmptyView

/**
 * Shown in place of the problem list when the filter leaves nothing; it sits lower in portrait.
 */
@Composable
internal fun ProblemEmptyMessage(
    @StringRes emptyMessage: Int,
    isPortrait: Boolean,
) {
    EmptyView(
        modifier = Modifier.padding(top = if (isPortrait) 224.dp else 24.dp),
        imageRes = R.drawable.oz_character_03,
        messageRes = emptyMessage,
    )
}
