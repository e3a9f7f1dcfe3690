package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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

// Filter section with a clickable header; the content slides in while expanded.
@Composable
private fun ExpandableFilterView(
    name: String,
    isExpanded: Boolean,
    count: Int,
    toggle: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column {
        ExpandableFilterHeaderView(name, count, toggle, isExpanded)
        // The content enters from one full height above its slot and slides down while fading in.
        AnimatedVisibility(
            visible = isExpanded,
            enter = slideInVertically(initialOffsetY = { fullHeight -> -fullHeight }) + fadeIn(),
            content = { content() },
        )
    }
}

@Composable
private fun ExpandableFilterHeaderView(
    text: String,
    count: Int,
    toggle: () -> Unit,
    isExpanded: Boolean,
) {
    // remember keeps one interaction source across recompositions for the header's clickable.
    val source = remember { MutableInteractionSource() }
    // The outer top padding sits before clickable, so that 12dp strip is not tappable. The inner
    // padding after it is tappable, and the tap area spans the full width. indication = null means
    // taps show no ripple.
    Box(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(top = 12.dp)
            .clickable(interactionSource = source, onClick = { toggle() }, indication = null)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
    ) {
        Row(modifier = Modifier.wrapContentSize().align(Alignment.CenterStart)) {
            Text(
                text = text,
                modifier = Modifier.wrapContentSize(),
                style = ORZOTypography.HEADLINE_400,
            )

            Spacer(Modifier.width(8.dp))

            // A zero or negative count shows empty text. The 8dp spacer before it still takes its
            // width.
            Text(
                text = if (count > 0) "$count" else "",
                modifier = Modifier.wrapContentSize(),
                color = colorResource(id = R.color.orzo_blue_60),
                style = ORZOTypography.HEADLINE_400,
            )
        }

        // The drawable is an up chevron. It is turned 180° while collapsed, so it points down, and
        // it stays unrotated while expanded.
        Icon(
            modifier = Modifier
                .size(16.dp)
                .rotate(if (isExpanded) 0f else 180f)
                .align(Alignment.CenterEnd),
            painter = painterResource(R.drawable.oz_chevron_up),
            tint = colorResource(R.color.gray_100),
            contentDescription = null,
        )
    }
}
