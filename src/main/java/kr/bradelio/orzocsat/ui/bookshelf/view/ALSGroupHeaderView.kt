/*
 * Draws a full-width, tappable header for a collapsible group, with the title on the left and a
 * chevron on the right that shows whether the group is open. It keeps no state of its own: the
 * caller passes isExpanded and a toggle callback, and a tap anywhere on the white box calls toggle
 * so the caller can flip the state and recompose.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
private fun ALSGroupHeaderView(
    title: String,
    isExpanded: Boolean,
    toggle: () -> Unit
) {
    // The click handler sits before the padding, so the 12dp vertical padding is part of the tap
    // area. A null indication means no ripple is shown, and the interaction source is remembered
    // so it survives recomposition.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { toggle() }
            )
            .padding(vertical = 12.dp)
    ) {
        // 제목
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all the row width left after the 16dp icon, which pushes
            // the chevron to the right edge.
            Text(
                text = title,
                color = colorResource(R.color.gray_100),
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f),
                style = ORZOTypography.BODY_400
            )
            // The chevron drawable points up, so it stays at 0 degrees when expanded and turns 180
            // degrees to point down when collapsed.
            Icon(
                painter = painterResource(R.drawable.oz_chevron_up),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .rotate(if (isExpanded) 0f else 180f),
                tint = colorResource(R.color.gray_100)
            )
        }
    }
}
