/*
 * Builds the item-content lambda for a lazy list of explanation images, with one filter button per
 * index that shows that image's author. The button reads the pager's current page during
 * composition, so the highlight follows the pager. A click launches a coroutine in the given
 * scope, because scrollToPage suspends. List index and pager page are treated as the same number,
 * so items must match the pager's page order.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonSize

// One author button per explanation image; tapping it scrolls the pager to that image.
@OptIn(ExperimentalFoundationApi::class)
private fun explanationImageItemContent(
    items: List<Problem.ExplanationImage>,
    state: PagerState,
    coroutineScope: CoroutineScope,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val isCurrentPage = state.currentPage == index

    ORZOFilterButton(
        modifier = Modifier.wrapContentSize(),
        size = ORZOFilterButtonSize.M,
        appearance =
            if (isCurrentPage) {
                // Highlighted when the pager already shows this image, e.g. index 2 while
                // currentPage is 2.
                ORZOFilterButtonAppearance.Primary
            } else {
                // All other authors' buttons stay outlined until their page becomes current.
                ORZOFilterButtonAppearance.Outlined
            },
        text = item.author,
        onClick = { coroutineScope.launch { state.scrollToPage(index) } },
    )
}
