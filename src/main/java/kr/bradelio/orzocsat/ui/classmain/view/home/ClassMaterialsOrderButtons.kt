/*
 * Two stateless composables draw a sort label and a group filter chip. They read only resource ids
 * from the items passed in (textRes and iconRes) and resolve them through Compose resource
 * lookups. Neither one keeps selection state: the caller says which item is selected. For the
 * chip, the tapped filter goes back through a callback, so the caller can update its state and
 * recompose.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.classmain.viewmodel.GroupFilter
import kr.bradelio.orzocsat.ui.classmain.viewmodel.OrderDropItem
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography

/**
 * Shows the label of the chosen order item followed by a 16dp down chevron, both in gray_80. It
 * has no click handling of its own, so any tap behavior must come through the modifier the caller
 * passes.
 */
@Composable
fun SortingDropDownTextButton(
    modifier: Modifier = Modifier,
    selectedOrderDropItem: OrderDropItem,
) {
    // SpaceBetween pushes the text and icon to opposite ends only when the caller's modifier makes
    // the row wider than its content; otherwise they sit side by side.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = selectedOrderDropItem.textRes),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = colorResource(id = R.color.gray_80),
            style = OZTypography.BODY_200
        )
        // An empty contentDescription gives the chevron no spoken label for accessibility
        // services.
        Icon(
            painter = painterResource(id = R.drawable.oz_chevron_down),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(16.dp),
            contentDescription = "",
            tint = colorResource(id = R.color.gray_80)
        )
    }
}

/**
 * Draws one filter as a rounded chip whose colors depend only on isSelected. A tap reports this
 * chip's filter even when it is already selected, so the caller decides whether that toggles or is
 * ignored.
 */
@Composable
fun GroupFilterButton(
    filter: GroupFilter,
    isSelected: Boolean,
    onFilterSelected: (GroupFilter) -> Unit,
) {
    // Each color switches from gray tones to blue tones when selected; for example, isSelected =
    // true gives a border of orzo_blue_60 and a background of orzo_blue_20.
    val borderColor = if (isSelected) R.color.orzo_blue_60 else R.color.gray_40
    val iconColor = if (isSelected) R.color.orzo_blue_60 else R.color.gray_50
    val textColor = if (isSelected) R.color.orzo_blue_70 else R.color.gray_80
    val backgroundColor = if (isSelected) R.color.orzo_blue_20 else R.color.white
    // The remembered source stays the same instance across recompositions, and with indication =
    // null a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Background, border and clickable come before padding, so the whole 36dp-tall rounded area,
    // padding included, is colored and tappable, while the padding only insets the content.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(36.dp)
            .background(colorResource(id = backgroundColor), shape = RoundedCornerShape(10.dp))
            .border(width = 0.5.dp, color = colorResource(id = borderColor), shape = RoundedCornerShape(10.dp))
            .clickable(interactionSource = interactionSource, indication = null) {
                onFilterSelected(filter)
            }
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
    ) {
        // fillMaxHeight fills the 24dp left inside the 36dp box after 6dp of top and bottom
        // padding.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = filter.iconRes),
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = "",
                tint = colorResource(id = iconColor)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(id = filter.textRes),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(id = textColor),
                style = OZTypography.BODY_200
            )
        }
    }
}
