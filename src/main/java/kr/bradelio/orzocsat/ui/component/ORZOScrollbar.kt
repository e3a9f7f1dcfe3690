/*
 * Draws a scrollbar for a Compose ScrollState, vertical or horizontal, that fades in only while
 * the state can scroll in either direction. Derived states turn the viewport size and maxValue
 * into a content length, then a thumb length and offset in pixels. These map the scroll position
 * onto the track, with the viewport length used as the track length. Taps step the scroll by 100
 * px toward the tapped side, a long press animates to the spot under the finger, and dragging the
 * thumb scrolls by the drag scaled by content over viewport. While the thumb is pressed or
 * dragged, the bar drawn inside it widens from 6 dp to 16 dp.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.util.extension.toDp

@Composable
fun ORZOScrollbar(
    modifier: Modifier,
    state: ScrollState,
    orientation: Orientation = Orientation.Vertical
) {
    val coroutineScope = rememberCoroutineScope()

    val viewPortLength by remember {
        derivedStateOf {
            // Coercing to at least 1 keeps the later divisions from dividing by zero before the
            // first layout, when viewportSize is still 0.
            max(state.viewportSize, 1)
        }
    }

    val contentLength by remember {
        derivedStateOf {
            // maxValue is the furthest scroll offset, so adding the viewport gives the full
            // content length; for example, viewport 1000 and maxValue 3000 give 4000.
            viewPortLength + state.maxValue
        }
    }

    // Thumb length in px, proportional to the visible share of the content
    val thumbLength by remember {
        derivedStateOf {
            // Integer arithmetic: 1000 * 1000 / 4000 gives a thumb of 250 px, and with no overflow
            // of content the thumb fills the whole track.
            viewPortLength * viewPortLength / contentLength
        }
    }

    // Shared by the drag handler and the press handler on the thumb; the bar rests at 6 dp and
    // grows to 16 dp while touched.
    var indicatorThickness by remember { mutableStateOf(6.dp) }

    // Thumb position in px along the track
    val thumbOffset by remember {
        // With value 2000, viewport 1000 and content 4000, the thumb sits at 2000 * 1000 / 4000 =
        // 500 px, so at maxValue 3000 its end meets the track end (750 + 250).
        derivedStateOf {
            (state.value * viewPortLength).toFloat() / contentLength
        }
    }

    // When the content fits the viewport, neither direction can scroll, so the whole bar fades
    // out.
    AnimatedVisibility(
        visible = state.canScrollBackward || state.canScrollForward,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = when (orientation) {
                Orientation.Vertical -> Modifier
                    .width(24.dp)
                    .fillMaxHeight()

                Orientation.Horizontal -> Modifier
                    .fillMaxWidth()
                    .height(24.dp)
            }.pointerInput(Unit) {
                // This runs the inverse of the thumb offset mapping: a long press at 500 px
                // scrolls to 500 * 4000 / 1000 = 2000.
                detectTapGestures(
                    onLongPress = { offset ->
                        coroutineScope.launch {
                            state.animateScrollTo(
                                (((if (orientation == Orientation.Vertical) offset.y else offset.x) * contentLength) / viewPortLength).roundToInt()
                            )
                        }
                    },
                    onTap = { offset ->
                        coroutineScope.launch {
                            val sub = if (orientation == Orientation.Vertical) offset.y else offset.x
                            // The offset is compared only with the thumb's start, so a tap on the
                            // thumb itself counts as forward and pages down or right.
                            if (sub < thumbOffset) {
                                // ScrollState clamps scrollTo to the range 0 to maxValue, so
                                // stepping near either end stops at the edge.
                                state.scrollTo(state.value - 100)
                            } else {
                                state.scrollTo(state.value + 100)
                            }
                        }
                    }
                )
            }
        ) {
            Box(
                modifier = Modifier
                    .offset {
                        // The lambda form of offset reads thumbOffset during placement, so
                        // scrolling moves the thumb without recomposing this Box.
                        if (orientation == Orientation.Vertical) {
                            IntOffset(0, thumbOffset.roundToInt())
                        } else {
                            IntOffset(thumbOffset.roundToInt(), 0)
                        }
                    }.run {
                        // The thumb keeps the 24 dp cross size of the track so that the whole
                        // strip can be grabbed; only the inner bar looks thin.
                        if (orientation == Orientation.Vertical) {
                            width(24.dp)
                                .height(thumbLength.toDp())
                        } else {
                            width(thumbLength.toDp())
                                .height(24.dp)
                        }
                    }.pointerInput(Unit) {
                        detectDragGestures(
                            onDragStart = {
                                indicatorThickness = 16.dp
                            },
                            onDragEnd = {
                                indicatorThickness = 6.dp
                            },
                            onDragCancel = {
                                indicatorThickness = 6.dp
                            },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                val sub = if (orientation == Orientation.Vertical) dragAmount.y else dragAmount.x
                                coroutineScope.launch {
                                    // Drag pixels are scaled up by content over viewport, so with
                                    // content 4000 and viewport 1000 a 10 px drag scrolls 40 px,
                                    // keeping the thumb under the finger.
                                    state.scrollTo(state.value + ((sub * contentLength) / max(viewPortLength, 1)).roundToInt())
                                }
                            }
                        )
                    }.pointerInput(Unit) {
                        // Thicken the thumb while it is pressed
                        awaitEachGesture {
                            // Consuming the down and up marks them as handled. Thickness is
                            // restored here only on a normal release; on cancellation it stays at
                            // 16 dp unless the drag callbacks reset it.
                            awaitFirstDown().consume()
                            indicatorThickness = 16.dp
                            val up = waitForUpOrCancellation()
                            if (up != null) {
                                up.consume()
                                indicatorThickness = 6.dp
                            }
                        }
                    }
            ) {
                // The visible bar sits inside the wide thumb, inset 2 dp from the outer edge, with
                // fully rounded ends and a translucent gray fill.
                Box(
                    modifier = Modifier
                        .padding(
                            if (orientation == Orientation.Vertical) {
                                PaddingValues(end = 2.dp)
                            } else {
                                PaddingValues(bottom = 2.dp)
                            }
                        )
                        .clip(RoundedCornerShape(50))
                        .background(colorResource(R.color.gray_100).copy(alpha = 0.25f))
                        .animateContentSize()
                        .run {
                            if (orientation == Orientation.Vertical) {
                                // The thickness comes from indicatorThickness, and the
                                // animateContentSize earlier in the chain animates each switch
                                // between 6 dp and 16 dp.
                                width(indicatorThickness)
                                    .fillMaxHeight()
                                    .align(Alignment.CenterEnd)
                            } else {
                                fillMaxWidth()
                                    .height(indicatorThickness)
                                    .align(Alignment.BottomCenter)
                            }
                        }
                )
            }
        }
    }
}
