/*
 * Lays out section filter chips in a fixed-width wrapping row. The layout reads and changes
 * selection only through MyPDFSectionFilterContentState. A leading chip stands for all sections,
 * followed by one chip per section name. Each chip click goes back to the state, whose snapshot
 * list triggers recomposition.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonSize

/**
 * remember has no keys, so the state is built once from the first startState, and later startState
 * values are ignored.
 */
@Composable
fun rememberMyPDFSectionFilterContentState(startState: List<String>): MyPDFSectionFilterContentState {
    return remember { MyPDFSectionFilterContentState(startState) }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MyPDFSectionFilterContent(state: MyPDFSectionFilterContentState) {
    Column(
        modifier = Modifier.width(380.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            // This chip is highlighted exactly when nothing is selected, and clicking it drops
            // every chosen section.
            MyPDFSectionFilterItem(
                isSelected = state.isAllMode(),
                text = "모든영역",
                onClick = { state.clearOption() }
            )

            // Each section chip toggles its own name, so selecting any one also turns off the
            // leading chip.
            state.totalItemList.forEach { item ->
                MyPDFSectionFilterItem(
                    isSelected = state.isSelected(item),
                    text = item,
                    onClick = { state.clickOption(item) }
                )
            }
        }
    }
}

@Composable
private fun MyPDFSectionFilterItem(
    isSelected: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // When the selection flips, Crossfade fades between the filled and outlined button rather than
    // swapping them instantly.
    Crossfade(isSelected) {
        if (it) {
            ORZOFilterButton(
                size = ORZOFilterButtonSize.M,
                appearance = ORZOFilterButtonAppearance.Primary,
                text = text,
                onClick = onClick
            )
        } else {
            ORZOFilterButton(
                size = ORZOFilterButtonSize.M,
                appearance = ORZOFilterButtonAppearance.Outlined,
                text = text,
                onClick = onClick
            )
        }
    }
}
