/*
 * Shows a floating panel with the current brush's name and a switch for stylus input. The caller
 * owns both flags. Nothing is drawn while isExpanded is false, and the switch only reports the
 * requested value through toggleStylus, so the switch moves only once the caller passes a new
 * isStylusAvailable. The panel is a rounded card with an arrow image drawn over its top edge.
 */
package kr.bradelio.orzocsat.viewer.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ORZOSwitch
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.extension.hideSystemUi
import kr.bradelio.orzocsat.util.extension.toPx
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOBrush

/**
 * By default the popup takes focus and ignores the back key, so onDismiss is left to other dismiss
 * requests, such as a touch outside.
 */
@Composable
fun DrawingToolPopup(
    currentBrush: ORZOBrush,
    isExpanded: Boolean,
    isStylusAvailable: Boolean,
    properties: PopupProperties = PopupProperties(focusable = true, dismissOnBackPress = false),
    onDismiss: () -> Unit,
    toggleStylus: (Boolean) -> Unit
) {
    // Read outside the popup content so that the SideEffect below can hide the system UI through
    // this context.
    val context = LocalContext.current

    // Returning before Popup leaves it out of composition, which removes the popup window whenever
    // the panel is collapsed.
    if (!isExpanded) return

    // IntOffset is in pixels, so the dp values are converted first. This shifts the panel 8dp left
    // of, and 32dp below, the parent's top centre.
    Popup(
        alignment = Alignment.TopCenter,
        offset = IntOffset(
            -8.dp.toPx().toInt(),
            32.dp.toPx().toInt()
        ),
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        // Runs after every successful composition of the popup content, so hideSystemUi is applied
        // again each time the panel recomposes.
        SideEffect {
            context.hideSystemUi()
        }

        Box(
            modifier = Modifier
                .width(240.dp)
                .wrapContentHeight()
        ) {
            // The 10dp top padding leaves room for the 11dp arrow, so the arrow overlaps the card
            // by 1dp. Shadow and background use the same rounded shape, so the shadow follows the
            // card's corners.
            Column(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .shadow(
                        elevation = 10.dp,
                        spotColor = colorResource(id = R.color.gray_100).copy(0.8f),
                        shape = RoundedCornerShape(size = 10.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        colorResource(id = R.color.gray_10),
                        shape = RoundedCornerShape(size = 10.dp)
                    )
                    .padding(
                        start = 16.dp,
                        top = 20.dp,
                        end = 16.dp,
                        bottom = 10.dp
                    )
            ) {
                Text(
                    text = stringResource(id = currentBrush.nameResourceId),
                    color = colorResource(id = R.color.gray_100),
                    style = ORZOTypography.HEADLINE_400
                )

                Spacer(modifier = Modifier.height(2.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        text = stringResource(R.string.drawing_tool_stylus_available),
                        color = colorResource(id = R.color.gray_100),
                        style = ORZOTypography.BODY_400
                    )

                    // The switch shows isStylusAvailable as given and keeps no state of its own.
                    ORZOSwitch(
                        checked = isStylusAvailable,
                        onCheckedChange = toggleStylus
                    )
                }
            }

            // Declared after the card, so inside the outer Box it is drawn on top. It sits at the
            // Box's top-left, spanning the full width, which centres the arrow horizontally over
            // the card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_popup_arrow),
                    contentDescription = "popup_arrow",
                    modifier = Modifier
                        .size(
                            width = 20.dp,
                            height = 11.dp
                        )
                        .align(Alignment.Center)
                )
            }
        }
    }
}
