/*
 * Draws a bottom navigation bar for a horizontal pager, with previous and next buttons on either
 * side of a slider. It also defines a standalone outlined button that shows an arrow on one side
 * of its text. The slider position is held in local state that follows pagerState.currentPage
 * through a snapshotFlow. The slider and both buttons move the pager with scrollToPage, launched
 * on a remembered coroutine scope. When the pager has no pages, the buttons are given the Disabled
 * appearance and the slider is disabled.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.notoSans
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.util.extension.tapGesturesDisabled

@Composable
fun LSViewerSlider(pagerState: PagerState, prevTextRes: Int = R.string.previous_problem, nextTextRes: Int = R.string.next_problem) {
    val coroutineScope = rememberCoroutineScope()

    // The slider's upper bound: with 5 pages this is 4, giving a range of 0f..4f. With no pages it
    // falls back to 1, so the range becomes 0f..1f rather than 0f..-1f.
    val lastPageIndex = if (pagerState.pageCount > 0) pagerState.pageCount - 1 else 1

    // Starts at 0 whatever page the pager opens on; the collector below replaces it with the real
    // page on its first emission.
    var sliderPosition = remember { mutableStateOf(0f) }
    // Keep the slider in sync with the page the pager is showing
    LaunchedEffect(pagerState) {
        // Each new page index overwrites the slider value, which snaps the thumb back to a whole
        // number once a drag settles. The effect restarts if a different PagerState instance is
        // passed in.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { currentPage ->
            sliderPosition.value = currentPage.toFloat()
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.gray_10)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween)
    {
        Spacer(modifier = Modifier.width(12.dp))

        // The appearance only reflects whether any pages exist. The click itself is guarded
        // separately, so pressing it on page 0 launches nothing.
        ORZOTextButton(
            appearance = if(pagerState.pageCount > 0) ORZOButtonAppearance.Secondary else ORZOButtonAppearance.Disabled,
            size = ORZOButtonSize.S,
            textRes = prevTextRes,
            onClick = {
                if (pagerState.currentPage != 0) coroutineScope.launch { pagerState.scrollToPage(pagerState.currentPage - 1) }
            }
        )
        Spacer(modifier = Modifier.width(12.dp))
        // With steps = 0 the slider is continuous, and fractional values are rounded to the
        // nearest page. For example, a drag to 2.6 rounds to 3 and scrolls to page 3.
        Slider(
            value = sliderPosition.value,
            onValueChange = {
                sliderPosition.value = it
                coroutineScope.launch {
                    // Launches a scroll on every change, so the pager follows the thumb during the
                    // drag. The NaN check matters because roundToInt throws
                    // IllegalArgumentException on NaN.
                    if (!it.isNaN()) pagerState.scrollToPage(it.roundToInt())
                }
            },
            modifier = Modifier
                .weight(1.0f, true)
                .wrapContentHeight()
                .tapGesturesDisabled(),
            enabled = pagerState.pageCount > 0,
            valueRange = 0f..lastPageIndex.toFloat(),
            steps = 0,
            onValueChangeFinished = {
                coroutineScope.launch {
                    // On release, scrolls once more to the rounded final position. The collector
                    // above then writes that integer page back into sliderPosition.
                    if (!sliderPosition.value.isNaN()) pagerState.scrollToPage(sliderPosition.value.roundToInt())
                }
            },
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = colorResource(R.color.gray_70),
                inactiveTrackColor = colorResource(R.color.gray_40),
            )
        )
        Spacer(modifier = Modifier.width(12.dp))

        // Mirrors the previous button: it only scrolls forward while the current page is below
        // lastPageIndex.
        ORZOTextButton(
            appearance = if(pagerState.pageCount > 0) ORZOButtonAppearance.Secondary else ORZOButtonAppearance.Disabled,
            size = ORZOButtonSize.S,
            textRes = nextTextRes,
            onClick = {
                if (pagerState.currentPage != lastPageIndex) coroutineScope.launch { pagerState.scrollToPage(pagerState.currentPage + 1) }
            }
        )

        Spacer(modifier = Modifier.width(12.dp))
    }
}

/**
 * Builds a fixed 100dp pill-shaped outlined button with a flat resting elevation that rises to 2dp
 * when pressed. The border is drawn only when enabled; when disabled, white content sits on a
 * light gray background.
 */
@Composable
fun IndicatorButton(isRightButton: Boolean = true, onClick: () -> Unit, text: String, enabled: Boolean = true) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.width(100.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 2.dp),
        shape = RoundedCornerShape(50),
        border = if (enabled) BorderStroke(1.dp, colorResource(R.color.secondary_dark)) else null,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White, disabledBackgroundColor = Color.LightGray, disabledContentColor = Color.White),
        contentPadding = PaddingValues(0.dp)
    ) {
        // For a left button the arrow comes before the text. Otherwise a 12dp spacer pads that
        // side, keeping the text offset from the edge that has no arrow.
        if (!isRightButton)
            Icon(Icons.Outlined.KeyboardArrowLeft, null, tint = colorResource(id = if (enabled) R.color.secondary_dark else R.color.white))
        else
            Spacer(modifier = Modifier.width(12.dp))
        // The text colour follows the same enabled rule as the icon tints, so text and arrow
        // always change colour together.
        Text(
            text = text,
            color = if (enabled) colorResource(id = R.color.secondary_dark) else Color.White,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = notoSans
            )
        )
        // For a right button the arrow follows the text; a left button gets the trailing 12dp
        // spacer instead.
        if (isRightButton)
            Icon(Icons.Filled.KeyboardArrowRight, null, tint = colorResource(id = if (enabled) R.color.secondary_dark else R.color.white))
        else
            Spacer(modifier = Modifier.width(12.dp))
    }
}
