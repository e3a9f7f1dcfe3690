/*
 * Draws EmptyView as a lazy list item with a fixed image, the given message resource, and a top
 * padding chosen from a shared boolean state.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.EmptyView

internal class EmptyProblemItem(
    private val emptyMessageRes: Int,
    private val isPortraitState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        @Suppress("unused") item: LazyItemScope,
    ) {
        EmptyView(
            modifier = Modifier.padding(top = if (isPortraitState.value) 224.dp else 24.dp),
            imageRes = R.drawable.oz_character_03,
            messageRes = emptyMessageRes,
        )
    }
}
