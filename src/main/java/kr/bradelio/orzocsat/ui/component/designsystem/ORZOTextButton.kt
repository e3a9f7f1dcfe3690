/*
 * Draws a Material button with an optional leading icon and a text label, styled from a size, an
 * appearance and a padding mode. The resource overload only resolves its string and passes
 * everything to the String overload. The touch-target check is turned off, so the button may be
 * smaller than Material's minimum. Disabled colors repeat the enabled ones, so the Disabled
 * appearance's own resources set how a disabled button looks.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ORZOTextButton(
    modifier: Modifier = Modifier,
    size: ORZOButtonSize,
    appearance: ORZOButtonAppearance,
    paddingMode: ORZOButtonPaddingMode = ORZOButtonPaddingMode.FIXED,
    text: String,
    iconAttribute: ORZOButtonIconAttribute? = null,
    onClick: () -> Unit
) {
    // Let the button shrink below the minimum touch target size
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        // FIXED wraps the button to its content; any other mode passes the caller's modifier
        // unchanged so the caller can stretch it.
        val wrapModifier = if (paddingMode == ORZOButtonPaddingMode.FIXED) {
            modifier.wrapContentSize()
        } else {
            modifier
        }

        // Setting a nonzero minimum first stops Button's own larger default minimum from applying,
        // because defaultMinSize only acts when no minimum is set yet.
        val sizeModifier = wrapModifier
            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)

        // Disabled colors equal the enabled ones, so turning the button off does not gray it out.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = appearance.backgroundColorRes),
            contentColor = colorResource(id = appearance.textColor),
            disabledBackgroundColor = colorResource(id = appearance.backgroundColorRes),
            disabledContentColor = colorResource(id = appearance.textColor),
        )

        // Only the Disabled appearance turns off clicks; every other appearance stays clickable.
        val enabled = appearance != ORZOButtonAppearance.Disabled

        // A null borderColor gives no border at all.
        val border = appearance.borderColor?.let {
            BorderStroke(width = 1.dp, color = colorResource(id = it))
        }

        // The button rests flat at 0dp and rises to 2dp while pressed.
        val elevation = ButtonDefaults.elevation(0.dp, 2.dp)

        val shape: Shape = RoundedCornerShape(12.dp)

        // FLEXIBLE drops the horizontal padding: a size with 16dp horizontal padding gets 16dp in
        // FIXED but 0dp in FLEXIBLE, while vertical padding stays the same.
        val contentPadding = PaddingValues(
            horizontal = if (paddingMode == ORZOButtonPaddingMode.FLEXIBLE) 0.dp else size.horizontalPadding,
            vertical = size.verticalPadding
        )

        Button(
            onClick = onClick,
            modifier = sizeModifier,
            enabled = enabled,
            elevation = elevation,
            shape = shape,
            border = border,
            colors = colors,
            contentPadding = contentPadding
        ) {
            if (iconAttribute != null) {
                Icon(
                    painter = painterResource(id = iconAttribute.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(size = iconAttribute.size),
                    tint = colorResource(id = iconAttribute.iconTintColorRes ?: appearance.textColor)
                )
                // The 4dp gap is added only when an icon is present.
                Spacer(modifier = Modifier.width(4.dp))
            }

            Text(
                text = text,
                color = colorResource(id = appearance.textColor),
                style = size.textStyle
            )
        }
    }
}

@Composable
fun ORZOTextButton(
    modifier: Modifier = Modifier,
    size: ORZOButtonSize,
    appearance: ORZOButtonAppearance,
    paddingMode: ORZOButtonPaddingMode = ORZOButtonPaddingMode.FIXED,
    @StringRes textRes: Int,
    iconAttribute: ORZOButtonIconAttribute? = null,
    onClick: () -> Unit
) {
    // The string is resolved during composition, so it follows the current locale.
    ORZOTextButton(
        modifier = modifier,
        size = size,
        appearance = appearance,
        paddingMode = paddingMode,
        text = stringResource(id = textRes),
        iconAttribute = iconAttribute,
        onClick = onClick
    )
}
