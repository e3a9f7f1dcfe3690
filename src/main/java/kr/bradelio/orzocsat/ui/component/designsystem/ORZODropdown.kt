/*
 * A generic Compose dropdown shows the selected item's label, or a default text, beside a chevron
 * inside a rounded, bordered box, and tapping the row opens or closes a menu. The menu can start
 * with a default entry that reports null, followed by one entry per item. Picking any entry calls
 * onSelected and closes the menu. The local expanded flag drives the border colour, the chevron
 * direction and whether the menu shows. The caller owns the selection and must pass the new value
 * back as selectedItem.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.CSATSection

/**
 * The label changes only when the caller updates selectedItem inside onSelected. The default for
 * defaultText is read from a string resource during composition.
 */
@Composable
fun <T> ORZODropdown(
    modifier: Modifier,
    items: List<T>,
    selectedItem: T?,
    showDefaultItem: Boolean = true,
    defaultText: String = stringResource(R.string.class_filter_default_text),
    name: (T) -> String,
    onSelected: (T?) -> Unit,
) {
    // Remembered per call site and closed at first. Because it uses remember rather than
    // rememberSaveable, it does not survive a configuration change.
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .background(
                colorResource(R.color.gray_10),
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = if (!expanded) colorResource(R.color.gray_30) else colorResource(R.color.orzo_blue_60),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable { expanded = !expanded }
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectedItem?.let { name(it) } ?: defaultText,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.gray_80),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ORZOTypography.BODY_400
            )
            Icon(
                painter = if (!expanded) painterResource(R.drawable.oz_chevron_down) else painterResource(R.drawable.oz_chevron_up),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.gray_80)
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = modifier
        ) {
            // This entry reports null, meaning no selection.
            if (showDefaultItem) {
                ORZODropdownItemView(
                    name = defaultText,
                    onClick = {
                        onSelected(null)
                        expanded = false
                    }
                )
            }
            // Entries follow list order, and a duplicate item appears twice. With an empty list
            // and no default entry, the menu is empty.
            items.forEach { item ->
                ORZODropdownItemView(
                    name = name(item),
                    onClick = {
                        onSelected(item)
                        expanded = false
                    }
                )
            }
        }
    }
}

@Composable
private fun ORZODropdownItemView(
    name: String,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.gray_10)),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
    ) {
        Text(
            text = name,
            color = colorResource(R.color.gray_100),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ORZOTypography.BODY_400
        )
    }
}

@Preview
@Composable
fun ORZODropdownPreview() {
    // Preview-only state stands in for the caller-owned selection.
    var selected by remember { mutableStateOf<CSATSection.Name?>(null) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
    ) {
        ORZODropdown(
            modifier = Modifier
                .width(108.dp)
                .wrapContentHeight(),
            items = CSATSection.Name.entries,
            selectedItem = selected,
            name = { it.rawString },
            onSelected = { selected = it }
        )
    }
}
