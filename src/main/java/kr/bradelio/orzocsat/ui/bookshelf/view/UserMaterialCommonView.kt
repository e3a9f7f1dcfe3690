/*
 * Renders one vertical block for a user material: a top label row, the title, a row of counts and
 * elapsed time, a start button and a closing divider, spaced with fixed dp gaps. Nearly every row
 * is inset by 24dp horizontally. The badge and the lock icon are worked out from the authority and
 * permission objects before layout starts. The only output is the onStartClick callback passed to
 * the button. No state is held here, so changing any argument simply recomposes the block.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.util.MaterialPermission
import kr.bradelio.orzocsat.util.extension.timeString

// Material card header: sub-type with optional badge, title, problem/page counts,
// elapsed time and the start button (shown with a lock icon without permission).
@Composable
fun UserMaterialCommonView(
    title: String,
    subType: String,
    totalElapsedSeconds: Int,
    pageCount: Int? = null,
    problemCount: Int? = null,
    onStartClick: () -> Unit,
    orzoAuthority: ORZOAuthority,
    materialPermission: MaterialPermission,
) {
    // A null badgeType means neither the badge nor its 8dp spacer is drawn, leaving the sub-type
    // alone in the label row.
    val badgeType = orzoAuthority.badgeType
    // The lock drawable is chosen only when permission is missing and is passed to the button as
    // its leading icon. The click handler is the same either way, so permission does not change
    // what a tap does here.
    val lockIcon = if (!materialPermission.hasPermission) R.drawable.oz_lock else null

    // The column gets a bare Modifier, so its width and outer placement are left entirely to the
    // caller.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        // The padding is applied after wrapContentSize, so the wrapped label row gets a 24dp start
        // inset.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier.wrapContentSize(),
                text = subType,
                style = ORZOTypography.BODY_300,
                color = colorResource(R.color.gray_70),
            )

            // The 8dp spacer sits inside the branch so that no gap trails the sub-type when there
            // is no badge.
            if (badgeType != null) {
                Spacer(modifier = Modifier.width(8.dp))

                // The background and border come before the padding in the modifier chain, so the
                // pill extends 6dp left and right and 3dp above and below the text. Both use the
                // same 6dp corner radius, so the outline follows the fill exactly.
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(
                            color = colorResource(badgeType.backgroundColor),
                            shape = RoundedCornerShape(6.dp),
                        )
                        .border(
                            width = 0.5.dp,
                            color = colorResource(badgeType.borderColor),
                            shape = RoundedCornerShape(6.dp),
                        )
                        .padding(
                            horizontal = 6.dp,
                            vertical = 3.dp,
                        ),
                    text = stringResource(badgeType.text),
                    style = ORZOTypography.BODY_300,
                    color = colorResource(badgeType.textColor),
                )
            }

        }

        Spacer(modifier = Modifier.height(9.dp))

        // Because fillMaxWidth comes before the padding, the title spans the full width minus 24dp
        // on each side, and long titles wrap inside that inset.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
            text = title,
            style = ORZOTypography.HEADLINE_700,
            color = colorResource(R.color.gray_100),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Each optional group is followed by its own 16dp spacer, so the time group always comes
        // last. For example, with problemCount null and pageCount 40, the row shows the page
        // group, a 16dp gap, then the time.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only null hides this group. A count of zero is still formatted and shown.
            if (problemCount != null) {
                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    ORZOIcon(
                        iconRes = R.drawable.oz_notebook,
                        size = ORZOIconSize.SIZE_24,
                        iconTintColorRes = R.color.gray_80
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = stringResource(
                            R.string.format_problem,
                            problemCount
                        ),
                        style = ORZOTypography.BODY_500,
                        color = colorResource(R.color.gray_80)
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))
            }

            // This group uses the same notebook icon as the problem group, so only the formatted
            // text tells the two apart.
            if (pageCount != null) {
                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    ORZOIcon(
                        iconRes = R.drawable.oz_notebook,
                        size = ORZOIconSize.SIZE_24,
                        iconTintColorRes = R.color.gray_80
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = stringResource(
                            R.string.format_page,
                            pageCount,
                        ),
                        style = ORZOTypography.BODY_500,
                        color = colorResource(R.color.gray_80)
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))
            }

            // The time group has no condition and appears even when totalElapsedSeconds is zero.
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                ORZOIcon(
                    iconRes = R.drawable.oz_time,
                    size = ORZOIconSize.SIZE_24,
                    iconTintColorRes = R.color.gray_80
                )

                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    modifier = Modifier.wrapContentSize(),
                    text = totalElapsedSeconds.timeString(),
                    style = ORZOTypography.BODY_500,
                    color = colorResource(R.color.gray_80)
                )
            }
        }

        // The 32dp spacer separates the stats row from the button row.
        Spacer(modifier = Modifier.height(32.dp))

        // The row carries the 24dp inset, and the button's fillMaxWidth takes up whatever width
        // remains inside it.
        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // leadingIconRes receives lockIcon, which is null whenever the material permission is
            // held.
            OZTextButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.material_detail_move_viewer),
                size = OZTextButtonSize.L,
                appearance = OZTextButtonAppearance.Primary,
                paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                leadingIconRes = lockIcon,
                onClick = onStartClick
            )
        }

        // Another 32dp gap sits below the button, matching the space above it.
        Spacer(modifier = Modifier.height(32.dp))

        // The divider closes the block, marking it off from whatever the caller places after it.
        Divider()
    }
}
