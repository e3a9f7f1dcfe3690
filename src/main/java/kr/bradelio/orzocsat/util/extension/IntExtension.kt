/*
 * Formats integers for display, either as clock text from a count of seconds or with the default
 * locale's grouping.
 */
package kr.bradelio.orzocsat.util.extension

import java.text.NumberFormat

fun Int.timeString(
    secondFormat: String = "",
    minuteFormat: String = ":",
    hourFormat: String = ":",
): String {
    // Input of zero or less gives zeros. Otherwise 3725 gives hour 1, min 2 and sec 5, so the
    // default result is "1:02:05". The hour appears only when it is nonzero.
    return if (this > 0) {
        val sec = this % 60
        val min = (this / 60) % 60
        val hour = this / 3600
        if (hour > 0) {
            String.format("%d" + hourFormat + "%02d" + minuteFormat + "%02d" + secondFormat, hour, min, sec)
        } else {
            String.format("%02d" + minuteFormat + "%02d" + secondFormat, min, sec)
        }
    } else {
        "00$minuteFormat" + "00$secondFormat"
    }
}

fun Int.asNumberFormat(): String {
    return NumberFormat.getInstance().format(this)
}
