/*
 * Holds icons for the review-note viewer; each composable lambda draws a decorative icon with a
 * null contentDescription, so accessibility services skip it.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R

private val allMenuIcon = @Composable {
    Icon(
        modifier = Modifier.size(16.dp),
        painter = painterResource(id = R.drawable.oz_allmenu),
        contentDescription = null,
        tint = colorResource(id = R.color.gray_10)
    )
}

/**
 * Internal rather than private, so other files in the module can use it; its fixed DarkGray tint
 * does not come from color resources.
 */
internal val navigatorCloseIcon = @Composable {
    Icon(
        modifier = Modifier.size(20.dp),
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        tint = Color.DarkGray
    )
}
