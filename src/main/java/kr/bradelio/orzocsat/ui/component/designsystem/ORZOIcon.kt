/*
 * Draws a drawable resource as a tinted icon whose size comes from an ORZOIconSize value and
 * passes taps through clickSafe to a caller callback. In ORZOIcon, iconRes becomes a painter,
 * iconTintColorRes becomes a color, and size.iconSize sets the layout size. The caller's modifier
 * comes first in the chain. IconPreview is only for design-time viewing: it shows five rows, one
 * per size, each with a label and the same five drawables. No state is kept or shared between
 * calls.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

/**
 * The caller's modifier is placed ahead of size and clickSafe, so padding passed in sits outside
 * the area clickSafe is attached to. A size set earlier in that modifier constrains the later
 * size(size.iconSize). Because onClick defaults to an empty lambda, clickSafe is attached to every
 * icon even when the caller gives no action. The tint defaults to R.color.gray_100.
 */
@Composable
fun ORZOIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    size: ORZOIconSize,
    @ColorRes iconTintColorRes: Int = R.color.gray_100,
    onClick: () -> Unit = {}
) {
    // contentDescription is fixed to null, so accessibility services get no label and callers have
    // no parameter to supply one. The tint recolors the whole drawable to a single color. The
    // click lambda calls onClick when a tap happens, so it always runs the callback passed in on
    // this composition.
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = modifier
            .size(size.iconSize)
            .clickSafe { onClick.invoke() },
        tint = colorResource(id = iconTintColorRes)
    )
}

/**
 * Renders every ORZOIconSize used here against the same set of drawables, so sizes can be compared
 * side by side in the IDE preview.
 */
@Preview
@Composable
fun IconPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The 20.dp padding and centered arrangement keep the stack of rows in the middle of the
        // preview vertically.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // align(Alignment.Start) overrides the Column's CenterHorizontally for this row only,
            // so each row's label starts at the same left edge and the rows line up.
            Row(
                modifier = Modifier.wrapContentSize().align(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label uses a fixed 16.sp font, so it does not grow or shrink with the icon
                // size beside it.
                Text(
                    text = "Size_12",
                    fontSize = 16.sp
                )

                // Preview icons use only the required arguments. They take the default gray_100
                // tint and the no-op onClick, so tapping in an interactive preview does nothing
                // visible.
                ORZOIcon(
                    iconRes = R.drawable.oz_home,
                    size = ORZOIconSize.SIZE_12
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_comment,
                    size = ORZOIconSize.SIZE_12
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround,
                    size = ORZOIconSize.SIZE_12
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround_filled,
                    size = ORZOIconSize.SIZE_12
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_heart,
                    size = ORZOIconSize.SIZE_12
                )
            }

            // The 20.dp gap between rows is added on top of the Column's centered arrangement and
            // does not replace it.
            Spacer(modifier = Modifier.height(20.dp))
            // This row repeats the layout above with SIZE_16. Only the label and the size argument
            // differ, so a new size needs a new row like this one.
            Row(
                modifier = Modifier.wrapContentSize().align(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Size_16",
                    fontSize = 16.sp
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_home,
                    size = ORZOIconSize.SIZE_16
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_comment,
                    size = ORZOIconSize.SIZE_16
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround,
                    size = ORZOIconSize.SIZE_16
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround_filled,
                    size = ORZOIconSize.SIZE_16
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_heart,
                    size = ORZOIconSize.SIZE_16
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
            // This row uses the same layout with SIZE_20, and the drawables are in the same order
            // as the other rows so each column compares one icon across sizes.
            Row(
                modifier = Modifier.wrapContentSize().align(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Size_20",
                    fontSize = 16.sp
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_home,
                    size = ORZOIconSize.SIZE_20
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_comment,
                    size = ORZOIconSize.SIZE_20
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround,
                    size = ORZOIconSize.SIZE_20
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround_filled,
                    size = ORZOIconSize.SIZE_20
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_heart,
                    size = ORZOIconSize.SIZE_20
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
            // This row uses the same layout with SIZE_24. The 15.dp spacing is fixed, so larger
            // icons take up more of the row width.
            Row(
                modifier = Modifier.wrapContentSize().align(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Size_24",
                    fontSize = 16.sp
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_home,
                    size = ORZOIconSize.SIZE_24
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_comment,
                    size = ORZOIconSize.SIZE_24
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround,
                    size = ORZOIconSize.SIZE_24
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround_filled,
                    size = ORZOIconSize.SIZE_24
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_heart,
                    size = ORZOIconSize.SIZE_24
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
            // This last row uses SIZE_32 and has no spacer after it, so the bottom edge is set by
            // the Column's padding alone.
            Row(
                modifier = Modifier.wrapContentSize().align(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Size_32",
                    fontSize = 16.sp
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_home,
                    size = ORZOIconSize.SIZE_32
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_comment,
                    size = ORZOIconSize.SIZE_32
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround,
                    size = ORZOIconSize.SIZE_32
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_commentround_filled,
                    size = ORZOIconSize.SIZE_32
                )

                ORZOIcon(
                    iconRes = R.drawable.oz_heart,
                    size = ORZOIconSize.SIZE_32
                )
            }
        }
    }
}
