/*
 * Shows a modal alert dialog with an optional title, message and custom content in a scrollable
 * area, followed by a row of dismiss and confirm buttons. A shared scroll state and the measured
 * height of the scroll area drive derived states that show a bottom gradient shadow while more
 * content is left to scroll. The callbacks decide the layout: the dismiss button appears only when
 * onDismiss is given, and the dialog's own dismiss request falls back from onBackgroundDismiss to
 * onDismiss to a no-op.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kr.bradelio.orzocsat.R

@Composable
fun ORZOAlert(
    title: String? = null,
    message: String? = null,
    @StringRes confirmText: Int = R.string.confirm,
    @StringRes dismissText: Int = R.string.cancel,
    enabled: Boolean = true,
    cancelable: Boolean = true,
    appearance: ORZOAlertAppearance = ORZOAlertAppearance.Primary,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
    onBackgroundDismiss: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // One scroll state is shared by the scrolling column and the derived states below, so
    // scrolling recomputes the shadow's visibility.
    val scrollState = rememberScrollState()
    // Stays 0 until the scroll column is first laid out, which keeps the shadow hidden on the
    // first frame; it holds a pixel height and is only ever compared with 0.
    var contentHeight by remember { mutableStateOf(0) }
    // derivedStateOf re-reads value and maxValue on each scroll or re-measure, so this flips to
    // false once content grows beyond the visible area and back to true at the bottom.
    val endReached by remember { derivedStateOf { scrollState.value == scrollState.maxValue } }
    // Show the shadow while the content overflows and isn't scrolled to the end
    val isShadowVisible by remember {
        derivedStateOf {
            // Once laid out, the content overflows exactly when there is something left to scroll.
            // A column that fits never shows the shadow: with no scrolling, value and maxValue are
            // both 0, so endReached is already true.
            contentHeight > 0 && !endReached
        }
    }

    // When cancelable is false, back presses and outside taps no longer call the dismiss request.
    // Turning off usePlatformDefaultWidth lets the fixed 380 dp width below apply instead of the
    // platform's dialog width.
    Dialog(
        onDismissRequest = onBackgroundDismiss ?: onDismiss ?: {},
        properties = DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = cancelable,
            usePlatformDefaultWidth = false
        )
    ) {
        // The button row sits outside the scrolling column, so it stays visible however long the
        // content is.
        Column(
            modifier = Modifier
                .width(width = 380.dp)
                .wrapContentHeight()
                .background(colorResource(R.color.gray_10), RoundedCornerShape(12.dp)),
        ) {
            Box {
                // The 628 dp cap bounds the scroll area; content taller than that is reached by
                // scrolling. Because padding comes after verticalScroll, the top padding scrolls
                // away with the text.
                Column(
                    modifier = Modifier
                        .width(width = 380.dp)
                        .heightIn(min = 0.dp, max = 628.dp)
                        .verticalScroll(scrollState)
                        .padding(
                            start = 28.dp,
                            top = 36.dp,
                            end = 28.dp,
                            bottom = 0.dp
                        )
                        .onGloballyPositioned {
                            // Written on every layout pass, which makes isShadowVisible
                            // re-evaluate once a real size is known.
                            contentHeight = it.size.height
                        },
                ) {
                    if (title != null) {
                        Text(
                            text = title,
                            color = colorResource(R.color.gray_100),
                            style = ORZOTypography.HEADLINE_600,
                        )
                    }
                    // The 8 dp top padding separates the message from a title above it and is kept
                    // even when there is no title.
                    if (message != null) {
                        Text(
                            modifier = Modifier.padding(top = 8.dp),
                            text = message,
                            color = colorResource(R.color.gray_80),
                            style = ORZOTypography.BODY_500,
                        )
                    }
                    // The 16 dp spacer is added only when custom content exists, so an alert with
                    // text alone ends without the extra gap.
                    if (content != null) {
                        Spacer(modifier = Modifier.height(16.dp))
                        content()
                    }
                }

                // Declared after the column in the same Box, so it draws on top of the content at
                // its bottom edge, fading from transparent to black at 5% alpha over 16 dp.
                if (isShadowVisible) {
                    // Shadow at the bottom of the alert
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        colorResource(R.color.black).copy(alpha = 0.05f)
                                    )
                                )
                            )
                            .align(Alignment.BottomCenter)
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 24.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Without onDismiss, a weighted spacer takes the left half so the confirm button
                // keeps the right half instead of spreading over the full width.
                if (onDismiss != null) {
                    ORZOTextButton(
                        modifier = Modifier.weight(1f),
                        size = ORZOButtonSize.L,
                        appearance = ORZOButtonAppearance.SecondaryOutlined,
                        paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                        textRes = dismissText,
                        iconAttribute = null,
                        onClick = onDismiss
                    )
                } else {
                    Spacer(modifier = Modifier.weight(1f))
                }

                // The 12 dp gap is always present, whether the left slot holds a button or a
                // spacer.
                Spacer(modifier = Modifier.width(12.dp))

                ORZOTextButton(
                    modifier = Modifier.weight(1f),
                    size = ORZOButtonSize.L,
                    appearance = if (enabled) {
                        appearance.confirmButtonAppearance
                    } else {
                        ORZOButtonAppearance.Disabled
                    },
                    paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                    textRes = confirmText,
                    iconAttribute = null,
                    onClick = onConfirm
                )
            }
        }
    }
}
