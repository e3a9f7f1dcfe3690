/*
 * Provides a design-system button composable that wraps Material's Button and takes its colors,
 * border, corner radius and padding from a size value and an appearance value, plus two previews
 * that lay out the variants. One remembered interaction source is shared with Button. Button
 * writes press events into it, and the pressed state collected from it decides which color
 * resources are resolved on the next composition. A padding mode decides whether the button
 * shrinks to its content or takes the size set by the caller's modifier, and whether horizontal
 * padding sits on the Button or on the content row. The inner layout comes from
 * OZTextButtonContent, whose returned content is run inside the Button's row scope.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ClearRippleTheme

/**
 * Renders a flat, shadowless button. Its look depends on four inputs: size (padding and radius),
 * appearance (color resources and an optional border), paddingMode (how width is decided) and
 * enabled (the disabled grays). Only text, size, appearance and onClick have no default. The same
 * onClick is given to Button and also passed on to the content builder. When enabled is false,
 * Button's disabled colors replace the appearance colors, so the gray_30 background and gray_60
 * content apply whatever appearance is chosen.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OZTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    size: OZTextButtonSize,
    appearance: OZTextButtonAppearance,
    paddingMode: OZTextButtonPaddingMode = OZTextButtonPaddingMode.FIXED,
    @DrawableRes leadingIconRes: Int? = null,
    @DrawableRes trailingIconRes: Int? = null,
    contentArrangement: Arrangement.Horizontal = Arrangement.Center,
    onClick: () -> Unit
) {
    // The source is remembered so it survives recomposition. It must be this same instance that is
    // handed to Button below, because otherwise the pressed flag would never change.
    val interaction = remember { MutableInteractionSource() }
    // Collecting this as state makes the composable recompose on press and release. The color
    // choices below are then taken again from the new value.
    val pressed by interaction.collectIsPressedAsState()

    // Picks the color resource id first and resolves it second, so a press swaps between the
    // appearance's pressed resource and its normal resource.
    val backgroundColor = colorResource(
        if (pressed) appearance.pressedBackgroundColor else appearance.backgroundColorRes
    )

    // Follows the same pressed/normal switch as the background, so the text color changes together
    // with the fill.
    val contentColor = colorResource(
        if (pressed) appearance.pressedContentColor else appearance.contentColorRes
    )

    // When either icon is present, the content is stretched to the button's full width and carries
    // its own horizontal padding of size.horizontalPadding. This lets an arrangement such as
    // SpaceBetween spread the items across the width.
    val contentModifier = if (leadingIconRes != null || trailingIconRes != null) {
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = size.horizontalPadding)
    } else {
        // With text only, the content just wraps its own size and relies on Button's content
        // padding for spacing.
        Modifier.wrapContentSize()
    }

    // The icon tint depends only on enabled, not on pressed. Enabled icons use the normal content
    // color resource, and disabled icons use gray_60, which is the same gray given to
    // disabledContentColor below.
    val iconTint = if (enabled) appearance.contentColorRes else R.color.gray_60

    // Both locals apply only to the Button inside this block. Turning off minimum interactive
    // enforcement stops Material from growing the touch target to its 48dp minimum, so sizes like
    // the 44dp heights in the previews are kept. The deprecation suppression is needed just to
    // reference LocalRippleTheme, which the library marks as a deprecation error.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
        @Suppress("DEPRECATION_ERROR") LocalRippleTheme provides ClearRippleTheme
    ) {
        // In FIXED mode, wrapContentSize lets the button measure to its content even when the
        // parent passes a larger minimum. In FLEXIBLE mode the caller's modifier is used
        // unchanged, so the caller must give the size, for example width(76.dp).height(44.dp).
        val sizeModifier = if (paddingMode == OZTextButtonPaddingMode.FIXED) {
            modifier.wrapContentSize()
        } else {
            modifier
        }

        // Setting a non-zero minimum here matters because defaultMinSize only takes effect when
        // the incoming minimum is zero. As a result, the default minimum width and height that
        // Button applies inside are skipped, and small S buttons can be narrower than that
        // default.
        val finalModifier = sizeModifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)

        // Only the disabled colors are fixed grays. The enabled colors were already resolved
        // above, including the pressed swap.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = colorResource(R.color.gray_30),
            disabledContentColor = colorResource(R.color.gray_60)
        )

        // The border exists only when the appearance names a border color. It is a 0.5dp stroke,
        // so appearances without one get a null border and no outline.
        val border = appearance.borderColor?.let {
            BorderStroke(
                width = 0.5.dp,
                color = colorResource(it)
            )
        }

        // Every elevation state is zero, so pressing, hovering or focusing never adds a shadow and
        // the button stays flat.
        val elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        )

        // Button receives the shared interaction source, so its press events drive the color swap
        // above. The corner radius comes from size.radius.
        Button(
            onClick = onClick,
            modifier = finalModifier,
            enabled = enabled,
            interactionSource = interaction,
            elevation = elevation,
            shape = RoundedCornerShape(size.radius),
            border = border,
            colors = colors,

            contentPadding = PaddingValues(
                horizontal = if (paddingMode == OZTextButtonPaddingMode.FLEXIBLE) 0.dp
                else size.horizontalPadding,
                vertical = size.verticalPadding
            )
        ) {
            // OZTextButtonContent returns content rather than emitting it. It is invoked with this
            // Button row scope as the receiver, so it runs inside the Button's row layout.
            OZTextButtonContent(
                contentModifier = contentModifier,
                contentArrangement = contentArrangement,
                leadingIconRes = leadingIconRes,
                text = text,
                size = size,
                trailingIconRes = trailingIconRes,
                iconTintColorRes = iconTint,
                enabled = enabled,
                onClick = onClick
            ).invoke(this)
        }
    }
}


/**
 * Previews the text-only variants in FIXED padding mode. It shows a grid with one column per
 * appearance, each holding S, M and L, and one column that repeats Primary in its disabled state.
 */
@Preview
@Composable
fun OZTextButtonPreview() {
    // Vertical scrolling lets the full grid stay reachable when it is taller than the preview
    // surface.
    val scrollState = rememberScrollState()

    // The gray_10 backdrop and the 20dp by 48dp padding frame the buttons. The 16dp spacing
    // separates stacked rows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray_10))
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The columns sit side by side with their tops aligned, so buttons of the same size line
        // up across appearances.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each column centers its buttons horizontally. Because FIXED mode wraps content, the
            // S, M and L buttons show their natural widths.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the required arguments are given here, so enabled is true, paddingMode is
                // FIXED, there are no icons and the arrangement is centered.
                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.Primary
                ) {}

                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.Primary
                ) {}

                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Primary
                ) {}
            }

            // The outlined appearance is the case where appearance.borderColor is expected to
            // produce the 0.5dp stroke.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.PrimaryOutlined
                ) {}

                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.PrimaryOutlined
                ) {}

                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.PrimaryOutlined
                ) {}
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.SecondaryOutlined
                ) {}

                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.SecondaryOutlined
                ) {}

                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.SecondaryOutlined
                ) {}
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With enabled false, buttonColors substitutes the gray_30 background and gray_60
                // content, and the icon tint also falls back to gray_60.
                OZTextButton(
                    enabled = false,
                    text = "Button",
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.Primary
                ) {}

                OZTextButton(
                    enabled = false,
                    text = "Button",
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.Primary
                ) {}

                OZTextButton(
                    enabled = false,
                    text = "Button",
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Primary
                ) {}
            }

            // The Text appearance column closes the first preview and uses the same three sizes.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.Text
                ) {}

                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.Text
                ) {}

                OZTextButton(
                    text = "Button",
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Text
                ) {}
            }
        }
    }
}

/**
 * Previews FLEXIBLE mode with a trailing chevron. Each button gets an explicit width and a 44dp
 * height, so the caller's modifier decides the size. The content row fills that width and adds
 * horizontal padding from size, because an icon is present.
 */
@Preview
@Composable
fun OZTextButtonTrailingIconPreview() {
    // The same scrolling and backdrop setup as the first preview is used, so the two previews can
    // be compared.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray_10))
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 76dp by 44dp size is set by the caller because FLEXIBLE mode keeps the
                // modifier as given. Horizontal content padding on the Button is 0dp here, and the
                // icon row supplies size.horizontalPadding instead.
                OZTextButton(
                    modifier = Modifier
                        .width(76.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward,
                ) {}

                // The M size gets a 90dp width. The height stays at 44dp, which is only kept
                // because minimum interactive enforcement is turned off.
                OZTextButton(
                    modifier = Modifier
                        .width(90.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward
                ) {}

                // The wide L button passes SpaceBetween as the content arrangement. Since the icon
                // makes the content row fill the full 675dp, the arrangement has room to spread
                // its items apart.
                OZTextButton(
                    modifier = Modifier
                        .width(675.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward,
                    contentArrangement = Arrangement.SpaceBetween,
                ) {}
            }

            // Repeats the three sizes for the outlined primary appearance, so the border can be
            // seen with the trailing icon.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OZTextButton(
                    modifier = Modifier
                        .width(76.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.PrimaryOutlined,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward
                ) {}

                OZTextButton(
                    modifier = Modifier
                        .width(90.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.PrimaryOutlined,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward
                ) {}

                OZTextButton(
                    modifier = Modifier
                        .width(675.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.PrimaryOutlined,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward,
                    contentArrangement = Arrangement.SpaceBetween
                ) {}
            }
        }

        // The second row pairs the secondary outlined appearance with the disabled primary case.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OZTextButton(
                    modifier = Modifier
                        .width(76.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.SecondaryOutlined,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward
                ) {}

                OZTextButton(
                    modifier = Modifier
                        .width(90.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.SecondaryOutlined,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward
                ) {}

                OZTextButton(
                    modifier = Modifier
                        .width(675.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.SecondaryOutlined,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward,
                    contentArrangement = Arrangement.SpaceBetween
                ) {}
            }

            // With enabled false, the chevron is tinted gray_60 through iconTint, matching the
            // disabled text color.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OZTextButton(
                    modifier = Modifier
                        .width(76.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = false,
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward
                ) {}

                OZTextButton(
                    modifier = Modifier
                        .width(90.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = false,
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward
                ) {}

                OZTextButton(
                    modifier = Modifier
                        .width(675.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = false,
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward,
                    contentArrangement = Arrangement.SpaceBetween
                ) {}
            }
        }

        // The last row shows the Text appearance with a trailing icon in FLEXIBLE mode at the same
        // three widths.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OZTextButton(
                    modifier = Modifier
                        .width(76.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.Text,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward
                ) {}

                OZTextButton(
                    modifier = Modifier
                        .width(90.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.Text,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward
                ) {}

                // As with the other L cases, SpaceBetween takes effect across the full width
                // because the trailing icon makes the content row fill its parent.
                OZTextButton(
                    modifier = Modifier
                        .width(675.dp)
                        .height(44.dp),
                    text = "Button",
                    enabled = true,
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Text,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    trailingIconRes = R.drawable.ic_chevron_forward,
                    contentArrangement = Arrangement.SpaceBetween
                ) {}
            }
        }
    }
}
