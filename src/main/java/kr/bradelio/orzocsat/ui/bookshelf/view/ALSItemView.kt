/*
 * Renders one tappable learning sheet row from the caller's counts, flags and an optional progress
 * record. The progress status drives three separate `when` choices: the card background, the
 * status text, and an optional icon with its tint. A null progress, or any status other than
 * COMPLETED and IN_PROGRESS, falls to the default branches. The layout is an outer Box holding one
 * Row, with a dimming lock overlay stacked on top when permission is false.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

// Draws one learning sheet item with its title, progress text, free trial badge and,
// without permission, a lock overlay.
@Composable
internal fun ALSItemView(
    title: String,
    numberOfProblems: Int,
    showFreeTrialBadge: Boolean,
    perfectScore: Int,
    permission: Boolean,
    progress: UserLearningSheetProgress?,
    onClick: () -> Unit,

    ) {

    // A null progress gives a null status, so every branch below treats it like a sheet that has
    // not been started.
    val progressStatus = progress?.status

    // Only COMPLETED gets the blue background; IN_PROGRESS shares the gray of the default case.
    val backgroundColor = if (progressStatus == UserLearningSheetProgress.Status.COMPLETED) {
        R.color.orzo_blue_20
    } else {
        R.color.gray_10
    }

    // For example, COMPLETED with score 85 and perfectScore 100 formats 85 and 100, while
    // IN_PROGRESS with 3 solved of 10 problems formats 3 and 10. A null score or solved count is
    // shown as 0.
    val progressStatusText = when (progressStatus) {
        UserLearningSheetProgress.Status.COMPLETED -> stringResource(
            R.string.format_score_and_perfect_score,
            progress?.score ?: 0,
            perfectScore
        )

        UserLearningSheetProgress.Status.IN_PROGRESS -> stringResource(
            R.string.format_problems_in_progress,
            progress?.solvedProblemsCount ?: 0,
            numberOfProblems
        )

        else -> stringResource(R.string.format_problem, numberOfProblems)
    }

    // Destructures a resource pair; the default branch yields null for both, which the check
    // before the status icon uses to skip drawing it.
    val (progressStatusDrawableRes, progressStatusTintRes) = when (progressStatus) {
        UserLearningSheetProgress.Status.COMPLETED -> R.drawable.oz_check to R.color.orzo_blue
        UserLearningSheetProgress.Status.IN_PROGRESS -> R.drawable.oz_edit to R.color.gray_90
        else -> null to null
    }

    // Resolved once and shared by the title and the status text, so both stay the same color.
    val textColor = colorResource(R.color.gray_90)

    // The bottom padding comes before background and border, so the 8dp gap below the card is left
    // unpainted. The clip comes after them, so its 4dp corners shape only the click ripple and the
    // content, not the 10dp painted card.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 8.dp)
            .background(colorResource(backgroundColor), RoundedCornerShape(10.dp))
            .border(0.5.dp, colorResource(R.color.gray_30), RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(4.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Gives the start inset, because the inner Row's padding sets only top, end and
            // bottom.
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the title and badge all the width left after the status text and
            // icons are measured, which pushes those to the end of the row.
            Row(
                Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .padding(PaddingValues(top = 12.dp, end = 12.dp, bottom = 12.dp))
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    title,
                    Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically),
                    color = textColor,
                    style = ORZOTypography.BODY_400
                )

                // The 8dp spacer is added only together with the badge, so titles without a badge
                // get no trailing gap.
                if (showFreeTrialBadge) {
                    Spacer(Modifier.width(8.dp))

                    Text(
                        stringResource(R.string.material_detail_free_trial_tag),
                        Modifier
                            .wrapContentSize()
                            .background(
                                colorResource(R.color.gray_20),
                                RoundedCornerShape(size = 6.dp)
                            )
                            .border(
                                1.dp,
                                colorResource(R.color.gray_40),
                                RoundedCornerShape(size = 6.dp)
                            )
                            .padding(
                                horizontal = 7.dp,
                                vertical = 4.dp
                            ),
                        color = colorResource(R.color.gray_80),
                        style = ORZOTypography.BODY_300
                    )
                }
            }

            Text(
                progressStatusText,
                Modifier
                    .wrapContentSize()
                    .align(alignment = Alignment.CenterVertically),
                color = textColor,
                style = ORZOTypography.BODY_400
            )
            // Both values are null or non-null together, but each is checked so that both are
            // smart cast to non-null.
            if (progressStatusDrawableRes != null && progressStatusTintRes != null) {
                // The 4dp start padding sits outside the 16dp circle. The 3dp padding after the
                // background leaves a 10dp area for the glyph, which is tinted gray_10 against the
                // status color.
                Icon(
                    painter = painterResource(progressStatusDrawableRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp)
                        .background(
                            colorResource(progressStatusTintRes),
                            CircleShape
                        )
                        .padding(3.dp)
                        .align(alignment = Alignment.CenterVertically),
                    tint = colorResource(R.color.gray_10)
                )
            }
            // Padding before size makes a 32dp slot around a 16dp chevron.
            Icon(
                painter = painterResource(R.drawable.oz_chevron_forward),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(16.dp)
                    .align(alignment = Alignment.CenterVertically),
                tint = colorResource(R.color.gray_60)
            )
        }

        // matchParentSize sizes the overlay to the card after the Row is measured, so the 70%
        // alpha layer dims the whole card. The overlay sets no click handler, so the outer
        // clickable stays the only tap target.
        if (!permission) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .matchParentSize()
                    .background(colorResource(R.color.gray_10).copy(alpha = 0.7f))
                    .align(Alignment.Center), contentAlignment = Alignment.TopStart
            ) {
                // The lock icon is centered on the dimmed card, whatever the row's height.
                ORZOIcon(
                    Modifier.align(Alignment.Center),
                    R.drawable.oz_lock,
                    size = ORZOIconSize.SIZE_20,
                    iconTintColorRes = R.color.gray_90
                )
            }
        }
    }
}
