/*
 * Builds pieces of a Compose top bar: a clickable organization header and a row of page tabs. The
 * tab row makes one tab for each ClassV2PageType entry and marks a tab selected when it equals
 * selectedType. A click only reports the tapped type through changePage. The caller owns the
 * selected page and must recompose with the new selectedType before the highlight moves.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
internal fun UserOrganizationView(
    isSettingAvailable: Boolean,
    organizationName: String,
    showUserOrganizations: () -> Unit
) {
    // The whole row is clickable in both branches, so showUserOrganizations runs on any click even
    // when no chevron is shown.
    Row(
        modifier = Modifier
            .wrapContentSize()
            .clickable {
                showUserOrganizations()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both branches render the same text, and only this flag adds the gap and the chevron.
        if (isSettingAvailable) {
            Text(
                text = organizationName,
                modifier = Modifier
                    .wrapContentSize(),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.HEADLINE_800
            )
            // The 8dp gap sits between the name and the 16dp chevron, and the null
            // contentDescription leaves the chevron out of accessibility.
            Spacer(Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.oz_chevron_down_filled),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
            )
        } else {
            Text(
                text = organizationName,
                modifier = Modifier
                    .wrapContentSize(),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.HEADLINE_800
            )
        }
    }
}
@Composable
internal fun ClassMainPagerTabs(
    selectedType: ClassV2PageType,
    changePage: (pageType: ClassV2PageType) -> Unit
) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Tabs appear in enum declaration order, so a new ClassV2PageType value adds a tab and
        // must supply a titleRes.
        ClassV2PageType.entries.forEach { type: ClassV2PageType ->
            ClassMainTabView(
                isSelected = type == selectedType,
                textRes = type.titleRes,
                onClick = {
                    changePage(type)
                }
            )
        }
    }
}
@Composable
private fun ClassMainTabView(
    isSelected: Boolean,
    @StringRes textRes: Int,
    onClick: () -> Unit
) {
    // When isSelected flips, the text color fades between gray_60 and gray_100 instead of
    // switching at once.
    val textColor by animateColorAsState(
        colorResource(
            id = if (isSelected) {
                R.color.gray_100
            } else {
                R.color.gray_60
            }
        ),
        label = ""
    )
    // Padding is applied after clickable, so the 16dp padding on each side is part of the touch
    // area.
    Text(
        text = stringResource(textRes),
        modifier = Modifier
            .wrapContentSize()
            // Clicks show no ripple
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 16.dp),
        color = textColor,
        style = if (isSelected) ORZOTypography.HEADLINE_400 else ORZOTypography.BODY_400
    )
}
