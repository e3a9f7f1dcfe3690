/*
 * Holds a timestamp that came either as text or as a Firebase Timestamp, and exposes both forms
 * through a single Date.
 */
package kr.bradelio.orzocsat.data.serializer

import com.google.firebase.Timestamp

import java.util.Date

import kr.bradelio.orzocsat.util.extension.toDate

sealed class FlexibleTimestamp {
    data class AsString(val value: String) : FlexibleTimestamp()
    data class AsTimestamp(val value: Timestamp) : FlexibleTimestamp()

    val date: Date
        get() = when (this) {
            is AsString -> value.toDate()
            is AsTimestamp -> value.toDate()
        }
}
