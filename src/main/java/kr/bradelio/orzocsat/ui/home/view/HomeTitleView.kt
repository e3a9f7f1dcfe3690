/*
 * Shows the home screen headline and, beside it, a countdown button for an activated coupon that
 * hides itself once the expiry time passes. HomeTitleSection reads only the CouponUiState it is
 * given. The countdown lives in remembered composition state: each tick lowers the remembered
 * seconds, and reaching zero sets a timeout flag that makes AnimatedVisibility remove the button.
 * Taps go straight to the caller's onCouponClick.
 */
package kr.bradelio.orzocsat.ui.home.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.home.viewmodel.CouponUiState

/**
 * Places the title and the coupon timer in one Row at opposite ends. No timer is drawn for other
 * CouponUiState cases or for a null coupon.
 */
@Composable
fun HomeTitleSection(
    modifier: Modifier = Modifier,
    couponUiState: CouponUiState,
    onCouponClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.bottom_navigation_home_title),
            modifier = Modifier
                .wrapContentSize()
                .background(colorResource(R.color.gray_10))
                .padding(start = 24.dp, top = 28.dp, end = 0.dp, bottom = 4.dp),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.HEADLINE_800,
            textAlign = TextAlign.Start,
        )

        if (couponUiState is CouponUiState.Timer) {
            couponUiState.coupon?.let { coupon ->
                var isTimeOut by remember { mutableStateOf(false) }

                // The button shows only while the coupon is activated, has an expiry and the local
                // countdown has not reached zero. Setting isTimeOut later animates it out.
                AnimatedVisibility(
                    visible = coupon.isActivated && coupon.expiredAt != null && !isTimeOut,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 0.dp, top = 28.dp, end = 24.dp, bottom = 0.dp)
                ) {
                    // expiredAt is parsed as an ISO-8601 instant and moved to the device's time
                    // zone so it can be compared with LocalDateTime.now().
                    val expiredTime = coupon.expiredAt.let {
                        Instant.parse(it).atZone(ZoneId.systemDefault()).toLocalDateTime()
                    }
                    val currentTime = LocalDateTime.now()
                    val duration = Duration.between(currentTime, expiredTime)
                    // Set once from the time left when this content first composes. Later
                    // recompositions compute duration again, but remember keeps the value that is
                    // already counting down.
                    var remainingSeconds by remember { mutableLongStateOf(duration.seconds) }

                    // Splits the seconds for the label. For example, 3725 gives 1 hour, 2 minutes
                    // and 5 seconds, and hours are not capped at 24.
                    val hours = remainingSeconds / 3600
                    val minutes = (remainingSeconds % 3600) / 60
                    val seconds = remainingSeconds % 60

                    OZTextButton(
                        modifier = Modifier
                            .width(width = 145.dp)
                            .wrapContentHeight(),
                        text = stringResource(
                            id = R.string.home_remaining_coupon_time,
                            hours,
                            minutes,
                            seconds
                        ),
                        size = OZTextButtonSize.M,
                        appearance = OZTextButtonAppearance.Primary,
                        paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                        leadingIconRes = R.drawable.oz_ticket,
                        onClick = onCouponClick
                    )

                    // Start the timer
                    LaunchedEffect(Unit) {
                        // Runs each time this content enters composition and stops if it leaves.
                        // If the expiry has already passed, the seconds are zero or negative, so
                        // the loop is skipped and the button hides at once.
                        while (remainingSeconds > 0) {
                            delay(1000L)
                            remainingSeconds--
                        }

                        // Setting this hides the button. Because it is remembered outside
                        // AnimatedVisibility, it stays true while this coupon stays in
                        // composition.
                        isTimeOut = true
                    }

                }
            }
        }
    }
}
