/*
 * Renders a horizontally scrolling strip of shortcut buttons, one per value from
 * ShortcutButton.values() in that order, each showing its icon and string-resource title.
 * HomeShortcutGrid lays out the strip and hands each value to HomeShortcutButton, wrapping the
 * caller's onClick so a tap reports that value's BookshelfType. Neither composable holds state of
 * its own.
 */
package kr.bradelio.orzocsat.ui.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * 홈 숏컷 그리드 뷰
 */
@Composable
fun HomeShortcutGrid(
    onClick: (BookshelfType) -> Unit
) {
    // The strip is fixed at 76dp tall, and the 16dp vertical content padding on each side leaves
    // 44dp, which each button fills through fillMaxHeight.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .background(colorResource(id = R.color.gray_10)),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Turns the button's no-argument click into onClick(item.type), so the parent receives
        // only the BookshelfType and never the ShortcutButton itself.
        items(ShortcutButton.values()) { item ->
            HomeShortcutButton(
                item = item,
                onClick = {
                    onClick(item.type)
                }
            )
        }
    }
}



/**
 * 홈 숏컷 그리드 버튼
 */
@Composable
fun HomeShortcutButton(
    modifier: Modifier = Modifier,
    item: ShortcutButton,
    onClick: () -> Unit
) {
    // Modifier order matters here. Shadow clips to the 12dp rounded shape before the border and
    // background are drawn. Clickable comes before padding, so the 12dp padding is part of the
    // tappable area.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .fillMaxHeight()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(12.dp),
                clip = true,
                ambientColor = Color(0x1a000000),
                spotColor = Color(0x1a000000)
            )
            .border(0.5.dp, colorResource(id = R.color.gray_30), RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.gray_10))
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so screen readers rely on the title text that
        // follows.
        Image(
            painter = painterResource(id = item.icon),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .padding(1.dp)
        )

        // Align(Alignment.Top) overrides the row's centered vertical alignment for the title only,
        // while the icon stays centered.
        Text(
            text = stringResource(item.title),
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Top),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_400
        )
    }
}
