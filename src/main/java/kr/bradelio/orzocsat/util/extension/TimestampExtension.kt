/*
 * Formats a Firestore Timestamp as year.month.day with the Korean locale and returns an empty
 * string if formatting throws.
 */
package kr.bradelio.orzocsat.util.extension

import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale

fun Timestamp.toDateString(): String = runCatching {
    SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(this.toDate())
}.getOrNull() ?: ""
