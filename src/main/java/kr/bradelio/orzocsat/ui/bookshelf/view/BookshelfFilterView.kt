/*
 * Renders a horizontally scrolling row of pill-shaped bookshelf filter chips: a leading "all"
 * chip, then one chip per filter item. The public composable holds no state of its own. Selection
 * comes in through isFilterSelected and each item's isSelected, and taps go back out through
 * toggleFilter and clearFilter for the caller to update and recompose. FilterItemView draws a
 * single chip whose colors and toggle value both follow the selection it is given.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.BookshelfFilterMetadata
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun BookshelfFilterView(
    filterItems: List<BookshelfFilterMetadata.FilterItem>,
    isFilterSelected: Boolean,
    toggleFilter: (BookshelfFilterMetadata.FilterItem, Boolean) -> Unit,
    clearFilter: () -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            // The "all" chip appears selected exactly when isFilterSelected is false. Any tap
            // calls clearFilter whatever the new toggle value, so tapping it never deselects it.
            FilterItemView(
                isSelected = isFilterSelected.not(),
                stringResource(R.string.bookshelf_grid_filter_all),
                onValueChange = { clearFilter() }
            )
        }

        // Items are keyed by code so chips keep their identity when the list changes; codes must
        // be unique, because duplicate keys in a lazy list throw.
        items(filterItems, key = { it.code }) {
            // toggleable hands back the negation of it.isSelected, so toggleFilter receives the
            // item together with its requested new selection.
            FilterItemView(
                it.isSelected,
                it.name,
                onValueChange = { isSelected -> toggleFilter(it, isSelected) }
            )
        }

    }
}

@Composable
private fun FilterItemView(
    isSelected: Boolean,
    text: String,
    onValueChange: (Boolean) -> Unit
) {
    // Selected chips use the same color for stroke and background, so the border is visible only
    // when unselected.
    val strokeColor = colorResource(id = if (isSelected) R.color.orzo_blue_60 else R.color.gray_40)
    val textColor = colorResource(id = if (isSelected) R.color.gray_10 else R.color.gray_70)
    val backgroundColor =
        colorResource(id = if (isSelected) R.color.orzo_blue_60 else R.color.gray_10)

    // RoundedCornerShape(50) means 50 percent corners, giving a full pill. Clipping first keeps
    // the fill and press ripple inside that shape, and padding comes last so the whole pill is
    // tappable.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(color = backgroundColor)
            .border(
                width = 0.5.dp,
                color = strokeColor,
                RoundedCornerShape(50)
            )
            .toggleable(
                value = isSelected,
                onValueChange = onValueChange
            )
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text,
            color = textColor,
            style = ORZOTypography.BODY_400
        )
    }
}
