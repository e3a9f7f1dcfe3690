/*
 * Chooses which timer the viewer shows.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import androidx.annotation.Keep
import androidx.compose.runtime.Stable

@Keep
@Stable
enum class TimerUiType {
    TOTAL_TIMER,
    PAGE_TIMER,
    HIDE_TIMER,
    ;

    companion object {
        /**
         * Matches the exact constant name; first throws NoSuchElementException when nothing
         * matches, such as lowercase input.
         */
        fun from(findValue: String): TimerUiType = TimerUiType.values().first { it.name == findValue }
    }
}
