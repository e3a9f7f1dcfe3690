/*
 * Draws a circular icon button whose look comes from two inputs: size supplies the button and icon
 * dimensions, and appearance supplies the colours, an optional shadow and whether clicks are
 * enabled. The caller's modifier goes first in the chain, followed by the shadow, the circular
 * fill and the fixed button size, in that order.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R

@Composable
fun ORZOIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    size: ORZOIconButtonSize,
    appearance: ORZOIconButtonAppearance,
    onClick: () -> Unit,
) {
    // The shadow is built as a separate modifier so that the non-elevated case adds nothing to the
    // chain.
    val elevationModifier =
        if (appearance.elevated) {
            Modifier.shadow(
                elevation = 3.dp,
                shape = CircleShape,
                spotColor = colorResource(R.color.gray_100),
            )
        } else {
            Modifier
        }
    // Only the Disabled appearance turns off clicks; every other appearance leaves the button
    // enabled, and the colours always come from the appearance.
    IconButton(
        onClick = onClick,
        modifier =
            modifier
                .then(elevationModifier)
                .background(colorResource(appearance.backgroundColorRes), CircleShape)
                .size(size.buttonSize),
        enabled = appearance != ORZOIconButtonAppearance.Disabled,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(size.iconSize),
            tint = colorResource(appearance.iconTintColorRes),
        )
    }
}
