package kr.bradelio.orzocsat.ui.notification.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R

@Composable
fun NotificationIcon(hasNewNotification: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the 4dp padding is part of the touch area (36dp in
    // total).
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(4.dp)
            .size(28.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(id = R.drawable.oz_notificationbell),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = colorResource(R.color.gray_100)
        )

        // The 6dp dot sits at the top-end corner of the 28dp box, over the 2dp margin around the
        // 24dp bell.
        if (hasNewNotification) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(colorResource(R.color.sub_red), CircleShape)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
