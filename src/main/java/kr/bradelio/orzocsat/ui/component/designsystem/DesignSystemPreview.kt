/*
 * Builds one scrollable gallery that shows the ORZO design-system components side by side: text
 * buttons, filter buttons, tags, text fields, alerts and icon buttons. Each section is a headline
 * Text followed by a Row. In most rows there is one Column per appearance, and it stacks a plain
 * label above the S, M and L sizes of that appearance. Samples get fixed strings and resources,
 * and their handlers are empty. The alert section is the exception: buttons set four remembered
 * Boolean flags, and the alerts' own callbacks clear them. The composable takes no parameters and
 * returns nothing; it reads only resources and its own local state.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R

/**
 * This must run in a composable context because it calls colorResource, stringResource, remember
 * and rememberScrollState. The root Column fills the space it is given and scrolls by itself, so
 * the caller does not need to wrap it in another scroll container.
 */
@Composable
fun DesignSystemPreview() {
    // The scroll state is remembered, so the scroll offset survives recomposition, for example
    // when an alert flag below flips. The same state object must be passed to verticalScroll, or
    // the position would reset on every recomposition.
    val scrollState = rememberScrollState()

    // Modifier order matters here. fillMaxSize bounds the viewport to the screen. background
    // paints gray_10 behind the whole viewport. verticalScroll lets the content inside measure
    // taller than that. Because padding comes after verticalScroll, the 20dp side and 48dp top and
    // bottom insets belong to the scrolled content and move with it. If padding came before
    // verticalScroll, it would stay fixed at the viewport edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray_10))
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section headings use ORZOTypography.HEADLINE_800. They sit directly on the gray_10 page,
        // outside the white sample panels. The plain labels inside each column use Text's default
        // style.
        Text(text = "TextButton", style = ORZOTypography.HEADLINE_800)

        // Inside a vertical scroll the available height is unbounded, so this Row takes a fixed
        // 230dp height. That gives the children's fillMaxHeight a finite bound to fill. padding
        // comes before background, so the white panel covers only the inner area: 230 − 20 − 20 =
        // 190dp tall and 40dp narrower than the row. The 20dp margin shows the gray_10 page.
        // SpaceBetween places the first column at the left edge and the last at the right edge,
        // with equal gaps between the columns.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
                .padding(20.dp)
                .background(colorResource(R.color.white)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Each column is only as wide as its widest child and 190dp tall. SpaceAround puts
            // equal space above and below each of its four children, so the gap between two
            // children is twice the gap at the top or bottom edge. For example, if the four
            // children take 130dp in total, the free 60dp splits into 7.5dp at each edge and 15dp
            // between children.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column labels are plain strings typed in place, not string resources. They
                // repeat the appearance name only for display; nothing reads them.
                Text("Primary")
                // textRes is a string resource id that ORZOTextButton resolves itself, and every
                // sample in this row uses the same one. The empty trailing lambda fills the
                // button's last function parameter with a handler that does nothing. Only size
                // changes between the three calls in a column.
                ORZOTextButton(size = ORZOButtonSize.S, appearance = ORZOButtonAppearance.Primary, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.M, appearance = ORZOButtonAppearance.Primary, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.L, appearance = ORZOButtonAppearance.Primary, textRes = R.string.material_explorer_add_button) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This column is the same as the first, with the appearance switched to
                // PrimaryOutlined. Adding a new appearance to the gallery means copying one of
                // these columns and changing that single argument in all three calls.
                Text("Primary_Outlined")
                ORZOTextButton(size = ORZOButtonSize.S, appearance = ORZOButtonAppearance.PrimaryOutlined, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.M, appearance = ORZOButtonAppearance.PrimaryOutlined, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.L, appearance = ORZOButtonAppearance.PrimaryOutlined, textRes = R.string.material_explorer_add_button) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Secondary")
                // Secondary samples follow the same S, M, L pattern. Keep the three sizes in the
                // same order in every column so that each row of buttons lines up across the
                // panel.
                ORZOTextButton(size = ORZOButtonSize.S, appearance = ORZOButtonAppearance.Secondary, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.M, appearance = ORZOButtonAppearance.Secondary, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.L, appearance = ORZOButtonAppearance.Secondary, textRes = R.string.material_explorer_add_button) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Secondary_Outlined")
                ORZOTextButton(size = ORZOButtonSize.S, appearance = ORZOButtonAppearance.SecondaryOutlined, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.M, appearance = ORZOButtonAppearance.SecondaryOutlined, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.L, appearance = ORZOButtonAppearance.SecondaryOutlined, textRes = R.string.material_explorer_add_button) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Disabled")
                // Here, disabled is expressed through the Disabled appearance value, not through a
                // separate enabled flag. The empty handler is still passed, so this call has the
                // same shape as the other columns.
                ORZOTextButton(size = ORZOButtonSize.S, appearance = ORZOButtonAppearance.Disabled, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.M, appearance = ORZOButtonAppearance.Disabled, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.L, appearance = ORZOButtonAppearance.Disabled, textRes = R.string.material_explorer_add_button) {}
            }
        }

        // The second text-button panel has the same 230dp height and 20dp inset as the first. Two
        // of its columns hold icon and fixed-width samples, so this row is wider than the first.
        // SpaceBetween still pins the outer columns to the panel edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
                .padding(20.dp)
                .background(colorResource(R.color.white)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Danger is the same appearance value that the alert section uses for the button
                // that opens its danger alert. A change to how Danger looks shows up in both
                // places.
                Text("Danger")
                ORZOTextButton(size = ORZOButtonSize.S, appearance = ORZOButtonAppearance.Danger, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.M, appearance = ORZOButtonAppearance.Danger, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.L, appearance = ORZOButtonAppearance.Danger, textRes = R.string.material_explorer_add_button) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Text")
                // The Text appearance uses the same size enum and string resource as the other
                // appearances. Only the appearance argument sets it apart from its neighbours.
                ORZOTextButton(size = ORZOButtonSize.S, appearance = ORZOButtonAppearance.Text, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.M, appearance = ORZOButtonAppearance.Text, textRes = R.string.material_explorer_add_button) {}
                ORZOTextButton(size = ORZOButtonSize.L, appearance = ORZOButtonAppearance.Text, textRes = R.string.material_explorer_add_button) {}
            }

            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Primary_Icon")
                // The icon is described by ORZOButtonIconAttribute, which holds both a drawable
                // and a tint resource. Leaving iconAttribute out, as in the other columns, gives
                // the plain text-only button.
                ORZOTextButton(
                    size = ORZOButtonSize.S,
                    appearance = ORZOButtonAppearance.Primary,
                    textRes = R.string.material_explorer_add_button,
                    iconAttribute = ORZOButtonIconAttribute(
                        iconRes = R.drawable.oz_star_filled,
                        iconTintColorRes = R.color.gray_10
                    )
                ) {}
                // Each call builds its own ORZOButtonIconAttribute with identical drawable and
                // tint. Changing the sample icon or tint means editing all three calls in this
                // column.
                ORZOTextButton(
                    size = ORZOButtonSize.M,
                    appearance = ORZOButtonAppearance.Primary,
                    textRes = R.string.material_explorer_add_button,
                    iconAttribute = ORZOButtonIconAttribute(
                        iconRes = R.drawable.oz_star_filled,
                        iconTintColorRes = R.color.gray_10
                    )
                ) {}
                ORZOTextButton(
                    size = ORZOButtonSize.L,
                    appearance = ORZOButtonAppearance.Primary,
                    textRes = R.string.material_explorer_add_button,
                    iconAttribute = ORZOButtonIconAttribute(
                        iconRes = R.drawable.oz_star_filled,
                        iconTintColorRes = R.color.gray_10
                    )
                ) {}
            }

            // This is the only text-button column that passes a modifier to the buttons. Each
            // sample is held at 200dp wide, which makes this column wider than the ones beside it.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Primary (Flexible)")
                // Only these three text-button samples pass paddingMode = FLEXIBLE together with a
                // fixed width. The other columns leave both at ORZOTextButton's defaults, so this
                // column is where the two settings can be compared side by side.
                ORZOTextButton(
                    modifier = Modifier.width(200.dp),
                    size = ORZOButtonSize.S,
                    appearance = ORZOButtonAppearance.Primary,
                    paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                    textRes = R.string.material_explorer_add_button
                ) {}
                ORZOTextButton(
                    modifier = Modifier.width(200.dp),
                    size = ORZOButtonSize.M,
                    appearance = ORZOButtonAppearance.Primary,
                    paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                    textRes = R.string.material_explorer_add_button
                ) {}
                ORZOTextButton(
                    modifier = Modifier.width(200.dp),
                    size = ORZOButtonSize.L,
                    appearance = ORZOButtonAppearance.Primary,
                    paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                    textRes = R.string.material_explorer_add_button
                ) {}
            }
        }

        // The filter-button section reuses the 230dp white-panel layout of the text-button rows,
        // so the same 190dp inner height and SpaceAround spacing apply to its columns.
        Text(text = "FilterButton", style = ORZOTypography.HEADLINE_800)

        // This Row has the same modifier chain as the text-button rows. Changing the panel height
        // or inset here does not affect the other sections, because each Row declares its own
        // chain.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
                .padding(20.dp)
                .background(colorResource(R.color.white)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Primary")
                // ORZOFilterButton takes a String, not a resource id, so stringResource resolves
                // the text here during composition. It also takes its own ORZOFilterButtonSize and
                // ORZOFilterButtonAppearance types, which are separate from the text button's size
                // and appearance enums.
                ORZOFilterButton(size = ORZOFilterButtonSize.S, appearance = ORZOFilterButtonAppearance.Primary, text = stringResource(R.string.material_explorer_add_button)) {}
                ORZOFilterButton(size = ORZOFilterButtonSize.M, appearance = ORZOFilterButtonAppearance.Primary, text = stringResource(R.string.material_explorer_add_button)) {}
                ORZOFilterButton(size = ORZOFilterButtonSize.L, appearance = ORZOFilterButtonAppearance.Primary, text = stringResource(R.string.material_explorer_add_button)) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Outlined")
                // Outlined is the filter-button counterpart to the Primary column. It differs only
                // in the appearance argument, with the same text and sizes.
                ORZOFilterButton(size = ORZOFilterButtonSize.S, appearance = ORZOFilterButtonAppearance.Outlined, text = stringResource(R.string.material_explorer_add_button)) {}
                ORZOFilterButton(size = ORZOFilterButtonSize.M, appearance = ORZOFilterButtonAppearance.Outlined, text = stringResource(R.string.material_explorer_add_button)) {}
                ORZOFilterButton(size = ORZOFilterButtonSize.L, appearance = ORZOFilterButtonAppearance.Outlined, text = stringResource(R.string.material_explorer_add_button)) {}
            }

            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("PrimaryIcon")
                // iconRes is passed only in the two icon appearance columns. The Primary and
                // Outlined filter samples leave it out. Every icon sample points at the same
                // oz_star_filled drawable as the text-button icon column.
                ORZOFilterButton(size = ORZOFilterButtonSize.S, appearance = ORZOFilterButtonAppearance.PrimaryIcon, text = stringResource(R.string.material_explorer_add_button), iconRes = R.drawable.oz_star_filled) {}
                ORZOFilterButton(size = ORZOFilterButtonSize.M, appearance = ORZOFilterButtonAppearance.PrimaryIcon, text = stringResource(R.string.material_explorer_add_button), iconRes = R.drawable.oz_star_filled) {}
                ORZOFilterButton(size = ORZOFilterButtonSize.L, appearance = ORZOFilterButtonAppearance.PrimaryIcon, text = stringResource(R.string.material_explorer_add_button), iconRes = R.drawable.oz_star_filled) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("OutlinedIcon")
                // OutlinedIcon is paired with the same drawable and text as PrimaryIcon, so these
                // two columns differ only in appearance.
                ORZOFilterButton(size = ORZOFilterButtonSize.S, appearance = ORZOFilterButtonAppearance.OutlinedIcon, text = stringResource(R.string.material_explorer_add_button), iconRes = R.drawable.oz_star_filled) {}
                ORZOFilterButton(size = ORZOFilterButtonSize.M, appearance = ORZOFilterButtonAppearance.OutlinedIcon, text = stringResource(R.string.material_explorer_add_button), iconRes = R.drawable.oz_star_filled) {}
                ORZOFilterButton(size = ORZOFilterButtonSize.L, appearance = ORZOFilterButtonAppearance.OutlinedIcon, text = stringResource(R.string.material_explorer_add_button), iconRes = R.drawable.oz_star_filled) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Primary (Flexible)")
                // The filter button shares the ORZOButtonPaddingMode type with ORZOTextButton, so
                // FLEXIBLE means the same enum value in both sections. As in the text-button row,
                // it is combined here with a fixed 200dp width.
                ORZOFilterButton(
                    modifier = Modifier.width(200.dp),
                    size = ORZOFilterButtonSize.S,
                    appearance = ORZOFilterButtonAppearance.Primary,
                    paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                    text = stringResource(R.string.material_explorer_add_button)
                ) {}
                ORZOFilterButton(
                    modifier = Modifier.width(200.dp),
                    size = ORZOFilterButtonSize.M,
                    appearance = ORZOFilterButtonAppearance.Primary,
                    paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                    text = stringResource(R.string.material_explorer_add_button)
                ) {}
                ORZOFilterButton(
                    modifier = Modifier.width(200.dp),
                    size = ORZOFilterButtonSize.L,
                    appearance = ORZOFilterButtonAppearance.Primary,
                    paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                    text = stringResource(R.string.material_explorer_add_button)
                ) {}
            }
        }

        // Tags have no click handler in these calls, so this section is purely visual.
        Text(text = "Tag", style = ORZOTypography.HEADLINE_800)

        // Unlike the button panels, this row uses spacedBy(20.dp). Its two columns are packed from
        // the start with a fixed 20dp gap instead of being spread to both edges. The 230dp height
        // and white inner panel stay the same.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
                .padding(20.dp)
                .background(colorResource(R.color.white)),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Primary")
                // ORZOTag takes ready Color values and a String. colorResource and stringResource
                // resolve them here, unlike the icon buttons below, which take color resource ids.
                // Each size in this column is also given a different background colour, so size
                // and colour change together from one sample to the next.
                ORZOTag(
                    size = ORZOTagSize.S,
                    backgroundColor = colorResource(R.color.orzo_blue_60),
                    appearance = ORZOTagAppearance.Primary,
                    text = stringResource(R.string.material_explorer_add_button),
                    textColor = colorResource(R.color.gray_10)
                )
                ORZOTag(
                    size = ORZOTagSize.M,
                    backgroundColor = colorResource(R.color.sub_green),
                    appearance = ORZOTagAppearance.Primary,
                    text = stringResource(R.string.material_explorer_add_button),
                    textColor = colorResource(R.color.gray_10)
                )
                // The L sample uses gray_70 as its background, with the same gray_10 text as the S
                // and M samples above it.
                ORZOTag(
                    size = ORZOTagSize.L,
                    backgroundColor = colorResource(R.color.gray_70),
                    appearance = ORZOTagAppearance.Primary,
                    text = stringResource(R.string.material_explorer_add_button),
                    textColor = colorResource(R.color.gray_10)
                )
            }

            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Outlined")
                // For Outlined tags, backgroundColor and textColor in the last two cases are the
                // same resource, so the outline and label match. The S case pairs a gray_40 outline
                // with gray_80 text.
                ORZOTag(
                    size = ORZOTagSize.S,
                    backgroundColor = colorResource(R.color.gray_40),
                    appearance = ORZOTagAppearance.Outlined,
                    text = stringResource(R.string.material_explorer_add_button),
                    textColor = colorResource(R.color.gray_80)
                )
                // As in the other Outlined samples, only the colour resources change between
                // sizes; appearance and text stay fixed.
                ORZOTag(
                    size = ORZOTagSize.M,
                    backgroundColor = colorResource(R.color.orzo_blue_80),
                    appearance = ORZOTagAppearance.Outlined,
                    text = stringResource(R.string.material_explorer_add_button),
                    textColor = colorResource(R.color.orzo_blue_80)
                )
                ORZOTag(
                    size = ORZOTagSize.L,
                    backgroundColor = colorResource(R.color.sub_red),
                    appearance = ORZOTagAppearance.Outlined,
                    text = stringResource(R.string.material_explorer_add_button),
                    textColor = colorResource(R.color.sub_red)
                )
            }
        }

        // The text-field section has no fixed height or white panel. The fields sit directly on
        // the gray_10 page.
        Text(text = "TextField", style = ORZOTypography.HEADLINE_800)

        // wrapContentHeight lets the row take the height of its tallest field. Four 150dp fields
        // plus three 20dp gaps need 660dp of inner width, and 20dp padding on each side makes
        // 700dp in all. This row does not scroll sideways.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // value is a fixed literal and onValueChange discards input. Each recomposition
            // therefore shows the same text, which is what keeps this field in its "filled" state.
            ORZOTextField(
                modifier = Modifier.width(150.dp),
                value = "filled",
                onValueChange = {}
            )

            // The value is left empty here because this is the case the placeholder is meant to
            // cover. The other fields all hold text.
            ORZOTextField(
                modifier = Modifier.width(150.dp),
                value = "",
                onValueChange = {},
                placeHolder = "placeHolder",
            )

            // This is the only field given hintResourceId. The message comes from a string resource
            // id, while value is a plain String.
            ORZOTextField(
                modifier = Modifier.width(150.dp),
                value = "error",
                onValueChange = {},
                hintResourceId = R.string.class_student_grading_content_short_answer_wrong
            )

            // enabled is false only here. The onValueChange handlers are empty in every case, so
            // typing never changes the shown text in this gallery.
            ORZOTextField(
                modifier = Modifier.width(150.dp),
                value = "disabled",
                onValueChange = {},
                enabled = false
            )
        }

        // The heading tells the viewer that these alerts appear only after a button in the row
        // below is clicked.
        Text(text = "Alert (버튼 클릭)", style = ORZOTypography.HEADLINE_800)

        // This Row holds both the alert calls and the four buttons that open them. The state flags
        // are declared inside its content lambda, so they belong to this row's part of the
        // composition.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each alert has its own flag, held with remember and mutableStateOf and starting at
            // false. Writing a flag recomposes this row, which adds or removes the matching alert.
            // remember keeps the value across recomposition but not across recreation of the
            // composable.
            var showTitleMessageAlert by remember { mutableStateOf(false) }
            var showConfirmOnlyAlert by remember { mutableStateOf(false) }
            var showDisabledAlert by remember { mutableStateOf(false) }
            var showDangerAlert by remember { mutableStateOf(false) }

            // While the flag is false this block emits nothing, so ORZOAlert is not composed at
            // all. It is composed only when its button has set the flag.
            if (showTitleMessageAlert) {
                // title and message are plain strings, but dismissText is a string resource id.
                // Both callbacks reset the same flag, so the dialog closes whichever way it is
                // answered.
                ORZOAlert(
                    title = "title",
                    message = "message message message message message message message",
                    dismissText = R.string.cancel,
                    onConfirm = {
                        showTitleMessageAlert = false
                    },
                    onDismiss = {
                        showTitleMessageAlert = false
                    }
                )
            }

            // No dismissText or onDismiss is passed, so onConfirm is the only callback
            // that clears this flag.
            if (showConfirmOnlyAlert) {
                ORZOAlert(
                    title = "title",
                    message = "message message message message message message message",
                    onConfirm = {
                        showConfirmOnlyAlert = false
                    }
                )
            }

            // Both callbacks still reset the flag even though enabled is false. Whichever
            // one fires, the dialog closes.
            if (showDisabledAlert) {
                ORZOAlert(
                    title = "title",
                    message = "message message message message message message message",
                    dismissText = R.string.cancel,
                    enabled = false,
                    onConfirm = {
                        showDisabledAlert = false
                    },
                    onDismiss = {
                        showDisabledAlert = false
                    }
                )
            }

            // appearance is set only on this alert. The button that opens it, further down,
            // uses the Danger button appearance to match.
            if (showDangerAlert) {
                ORZOAlert(
                    title = "title",
                    message = "message message message message message message message",
                    dismissText = R.string.cancel,
                    appearance = ORZOAlertAppearance.Danger,
                    onConfirm = {
                        showDangerAlert = false
                    },
                    onDismiss = {
                        showDangerAlert = false
                    }
                )
            }

            // In this section ORZOTextButton receives a literal String through text, not textRes,
            // and a named onClick. That shows the button accepts either form of label. Clicking
            // sets the matching flag, which makes the alert block above appear on the next
            // recomposition.
            ORZOTextButton(
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.Primary,
                text = "title & message",
                onClick = { showTitleMessageAlert = true }
            )

            // Opens the confirm-only alert. That alert gets no dismiss callback, so only its
            // confirm action can set the flag back to false.
            ORZOTextButton(
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.Primary,
                text = "only confirm",
                onClick = { showConfirmOnlyAlert = true }
            )

            // Opens the alert built with enabled = false. The button itself uses the normal
            // Primary appearance; the disabled state belongs only to the alert.
            ORZOTextButton(
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.Primary,
                text = "disabled",
                onClick = { showDisabledAlert = true }
            )

            ORZOTextButton(
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.Danger,
                text = "danger",
                onClick = { showDangerAlert = true }
            )
        }

        // The icon-button section returns to columns of S, M and L samples. Its row is taller and
        // has no white panel behind it.
        Text(text = "IconButton", style = ORZOTypography.HEADLINE_800)

        // The 300dp height minus 20dp top and bottom padding leaves 260dp for each column's
        // fillMaxHeight. This is 70dp more than the 190dp in the white panels. There is no
        // background modifier, so the gray_10 page shows behind the icons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Filled")
                // Filled takes two color resource ids by position, not resolved Colors. Swapping
                // the arguments would swap their roles, so keep their order the same as in the
                // Elevated column.
                ORZOIconButton(
                    size = ORZOIconButtonSize.S,
                    appearance = ORZOIconButtonAppearance.Filled(R.color.orzo_blue_60, R.color.gray_10),
                    iconRes = R.drawable.oz_search
                ) {}
                ORZOIconButton(
                    size = ORZOIconButtonSize.M,
                    appearance = ORZOIconButtonAppearance.Filled(R.color.orzo_blue_60, R.color.gray_10),
                    iconRes = R.drawable.oz_search
                ) {}
                ORZOIconButton(
                    size = ORZOIconButtonSize.L,
                    appearance = ORZOIconButtonAppearance.Filled(R.color.orzo_blue_60, R.color.gray_10),
                    iconRes = R.drawable.oz_search
                ) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Elevated")
                // Elevated has the same two-argument shape as Filled. Only the first colour
                // resource differs between the two columns: sub_green here, orzo_blue_60 there.
                ORZOIconButton(
                    size = ORZOIconButtonSize.S,
                    appearance = ORZOIconButtonAppearance.Elevated(R.color.sub_green, R.color.gray_10),
                    iconRes = R.drawable.oz_search
                ) {}
                ORZOIconButton(
                    size = ORZOIconButtonSize.M,
                    appearance = ORZOIconButtonAppearance.Elevated(R.color.sub_green, R.color.gray_10),
                    iconRes = R.drawable.oz_search
                ) {}
                ORZOIconButton(
                    size = ORZOIconButtonSize.L,
                    appearance = ORZOIconButtonAppearance.Elevated(R.color.sub_green, R.color.gray_10),
                    iconRes = R.drawable.oz_search
                ) {}
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Disabled")
                // Disabled is passed as a value with no colour arguments, unlike Filled and
                // Elevated. Any colours it uses must therefore come from ORZOIconButtonAppearance
                // itself, not from this call.
                ORZOIconButton(
                    size = ORZOIconButtonSize.S,
                    appearance = ORZOIconButtonAppearance.Disabled,
                    iconRes = R.drawable.oz_search
                ) {}
                ORZOIconButton(
                    size = ORZOIconButtonSize.M,
                    appearance = ORZOIconButtonAppearance.Disabled,
                    iconRes = R.drawable.oz_search
                ) {}
                ORZOIconButton(
                    size = ORZOIconButtonSize.L,
                    appearance = ORZOIconButtonAppearance.Disabled,
                    iconRes = R.drawable.oz_search
                ) {}
            }
        }
    }
}
