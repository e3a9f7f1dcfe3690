/*
 * Renders a collapsible filter section: a header row that toggles expansion and an animated,
 * wrapping grid of selectable tag chips. The caller owns all state, passing the expansion flag and
 * a selection predicate in and receiving toggle, select and clear events through callbacks.
 * TagFilterContent asks isSelected for each tag on every recomposition, so a chip's look changes
 * only when the caller's answer changes after select runs. ClassTagHeaderView and TagFilterContent
 * share no state here, so the caller must feed both the same isExpanded value.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography

/**
 * Takes no modifier, so the section always fills the parent's width through AnimatedVisibility and
 * holds its content at a 380dp width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagFilterContent(
    tags: List<MaterialTag>,
    isExpanded: Boolean,
    isSelected: (MaterialTag) -> Boolean,
    select: (MaterialTag) -> Unit,
) {
    // When isExpanded is false, the whole chip area collapses to zero height, with a fade,
    // instead of leaving an empty gap.
    AnimatedVisibility(
        visible = isExpanded,
        modifier = Modifier
            .fillMaxWidth(),
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        Box(
            modifier = Modifier
                .width(380.dp)
                .wrapContentSize()
        ) {
            // Chips wrap onto new lines when a row runs out of width, with 8dp between chips in a
            // row and 12dp between lines.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Wrapping each chip in key(tag.id) ties its composition, including the remembered
                // interaction source, to the tag's id rather than its position, so inserting or
                // reordering tags does not move that state onto another chip.
                tags.forEach { tag ->
                    key(tag.id) {
                        ClassTagItemView(
                            isSelected = isSelected.invoke(tag),
                            text = tag.name,
                            onClick = { select.invoke(tag) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps the selection flag to the design-system filter button, choosing the Primary appearance when
 * selected and Outlined otherwise, always at size M.
 */
@Composable
private fun TagItemView(isSelected: Boolean, text: String, onClick: () -> Unit) {
    ORZOFilterButton(
        size = ORZOFilterButtonSize.M,
        appearance = if (isSelected) ORZOFilterButtonAppearance.Primary else ORZOFilterButtonAppearance.Outlined,
        text = text,
        onClick = onClick,
    )
}

/**
 * The whole header is a tap target for toggle, with no ripple because indication is null. The
 * refresh icon shows only when refreshable is true and calls clearTag, which does nothing by
 * default.
 */
@Composable
fun ClassTagHeaderView(
    modifier: Modifier = Modifier,
    title: String,
    count: Int,
    isExpanded: Boolean,
    toggle: () -> Unit,
    refreshable: Boolean = false,
    clearTag: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.White)
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { toggle.invoke() },
    ) {
        Row(
            modifier = Modifier.wrapContentSize().align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.wrapContentSize(),
                text = title,
                style = OZTypography.BODY_200_BOLD,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The count shows only when positive: a count of 3 shows "3", while 0 or a negative
            // value shows an empty string. The spacers on either side still take their 8dp each.
            Text(
                modifier = Modifier.wrapContentSize(),
                text = if (count > 0) "$count" else "",
                style = OZTypography.BODY_200_BOLD,
                color = colorResource(R.color.orzo_blue_60),
            )
            Spacer(modifier = Modifier.width(8.dp))
            if (refreshable) {
                ORZOIcon(
                    modifier = Modifier.padding(top = 1.dp),
                    iconRes = R.drawable.ic_refresh,
                    size = ORZOIconSize.SIZE_16,
                    iconTintColorRes = R.color.gray_60,
                    onClick = clearTag,
                )
            }
        }
        // The drawable points up, so it stays at 0 degrees when expanded and is turned 180 degrees
        // to point down when collapsed.
        Icon(
            painter = painterResource(R.drawable.oz_chevron_up),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .rotate(if (isExpanded) 0f else 180f)
                .align(Alignment.CenterEnd),
            tint = colorResource(R.color.gray_100)
        )
    }
}

/**
 * Draws one chip as a rounded box whose text, border and background colours all switch together on
 * isSelected.
 */
@Composable
private fun ClassTagItemView(
    isSelected: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    // Selected chips use the blue resources for text, border and background, and unselected chips
    // use grey text and border on a white background.
    val textColorRes = if (isSelected) R.color.orzo_blue_70 else R.color.gray_80
    val borderColorRes = if (isSelected) R.color.orzo_blue_60 else R.color.gray_40
    val backgroundColorRes = if (isSelected) R.color.orzo_blue_20 else R.color.white
    // Background and border come before padding, so they fill the whole 30dp chip, and clickable
    // also comes before padding, so taps on the padding count too. With 5dp vertical padding, 20dp
    // of height is left for the text.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(30.dp)
            .background(
                color = colorResource(id = backgroundColorRes),
                shape = RoundedCornerShape(8.dp),
            )
            .border(
                width = 0.5.dp,
                color = colorResource(id = borderColorRes),
                shape = RoundedCornerShape(8.dp),
            )
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { onClick.invoke() }
            .padding(horizontal = 10.dp, vertical = 5.dp),
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            style = OZTypography.BODY_200,
            color = colorResource(textColorRes)
        )
    }
}
