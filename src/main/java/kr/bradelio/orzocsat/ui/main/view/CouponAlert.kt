/*
 * Wraps the shared ORZOAlert with the coupon's texts and a thumbnail slot. The caller owns the two
 * click callbacks and the loading flag, and this composable only reflects them.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Coupon
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert

/**
 * The alert for an issued coupon that is not yet activated. "Check benefit" and "get alarm" both
 * activate it; while activation runs, a loading indicator covers the thumbnail and the alert can't
 * be dismissed.
 */
@Composable
fun CouponAlert(
    coupon: Coupon,
    isLoading: Boolean,
    onAlarmClick: () -> Unit,
    onCheckBenefitClick: () -> Unit,
) {
    // enabled is false while isLoading is true, and the alert is built non-cancelable in every
    // state.
    ORZOAlert(
        title = coupon.title,
        message = coupon.message,
        confirmText = R.string.home_coupon_alert_check_coupon,
        dismissText = R.string.home_coupon_alert_get_alarm,
        enabled = !isLoading,
        cancelable = false,
        onConfirm = onCheckBenefitClick,
        onDismiss = onAlarmClick,
        onBackgroundDismiss = CouponAlertCallback,
    ) {
        // Padding comes after height, so the 160dp includes the 16dp gap and the clipped, tinted
        // area is 144dp tall. Clip comes before background, so the tint takes the 8dp corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.coupon_thumbnail_background)),
            contentAlignment = Alignment.Center,
        ) {
            // Crop fills the full width and trims whatever overflows the 144dp. The image is
            // decorative, so it has no content description.
            AsyncImage(
                model = coupon.thumbnailURL,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image, the indicator sits on top of it and fills the box, centring
            // its 80dp animation.
            if (isLoading) {
                ORZOLoadingIndicator()
            }
        }
    }
}
