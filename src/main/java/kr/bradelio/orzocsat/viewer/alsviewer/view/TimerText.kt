/*
 * Shows the viewer's timer as text: the total time, the time on the current page, or nothing,
 * depending on the chosen timer type. The values are read from Compose states, so a change to any
 * of them recomposes the text. The text switches to a different grey once grading has happened.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.extension.timeString
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.TimerUiType

internal class TimerText(
    private val viewerMode: ALSViewerMode,
    private val timerUiTypeState: State<TimerUiType>,
    private val totalTimerSeconds: State<Int>,
    private val timerSeconds: State<Int>,
    private val isGraded: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // HIDE_TIMER gives an empty string, so the Text is still laid out but shows nothing.
        val timerStr = when (timerUiTypeState.value) {
            TimerUiType.TOTAL_TIMER -> totalTimerSeconds.value.timeString()
            TimerUiType.PAGE_TIMER -> timerSeconds.value.timeString()
            TimerUiType.HIDE_TIMER -> ""
        }

        // Modes that cannot be graded show no timer at all, though the string above is still
        // computed.
        if (viewerMode.isGradable) {
            Text(
                text = timerStr,
                color = colorResource(
                    if (isGraded.value) R.color.gray_70 else R.color.gray_10
                ),
                style = ORZOTypography.BODY_500
            )
        }
    }
}
