/*
 * Turns Date values into display text and back, reading each in the device's default time zone
 * through Calendar. convertToLeftTimeType shows a countdown from calculateTimeLeft for dates
 * isIn3Days accepts, and a toDateString stamp for any other date. toRelativeDateString checks
 * units from years down to minutes via elapsedUnits and stops at the first unit with at least one
 * whole unit passed. No state is shared between calls.
 */
package kr.bradelio.orzocsat.util.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.classmain.view.home.LeftTime

/**
 * A new formatter is built on each call. A pattern that SimpleDateFormat rejects returns an empty
 * string instead of throwing.
 */
fun Date.toDateString(pattern: String = "yyyy년 M월 d일"): String {
    return runCatching {
        SimpleDateFormat(
            pattern,
            Locale.KOREA,
        ).format(this)
    }.getOrDefault("")
}

fun Date.isIn3Days(): Boolean {
    val now = Date()
    val diffMillis = this.time - now.time
    // Past dates fail at once. toDays truncates, so the range 0..2 means less than 72 hours
    // remain.
    return if (diffMillis >= 0) {
        val diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis)
        diffDays in 0..2
    } else {
        false
    }
}

fun Date.calculateTimeLeft(): String {
    val today = Calendar.getInstance()
    val dday = Calendar.getInstance().apply { time = this@calculateTimeLeft }

    val diffMillis = dday.timeInMillis - today.timeInMillis
    val days = TimeUnit.MILLISECONDS.toDays(diffMillis)
    // Hours and minutes are what is left after whole days and whole hours are removed. For
    // example, 1 day 5 h 7 min gives days 1, hours 29 - 24 = 5 and minutes 427 - 420 = 7, which
    // shows as the day count and 05:07.
    val hours = TimeUnit.MILLISECONDS.toHours(diffMillis) - TimeUnit.DAYS.toHours(days)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis) - TimeUnit.HOURS.toMinutes(
        TimeUnit.MILLISECONDS.toHours(diffMillis),
    )

    val newFormatHour = makeNewFormatUnder10(hours)
    val newFormatMinute = makeNewFormatUnder10(minutes % 60)

    return if (days > 0) "마감까지 ${days}일 $newFormatHour:$newFormatMinute" else "마감까지 $newFormatHour:$newFormatMinute"
}

fun makeNewFormatUnder10(value: Long) = if (value < 10) "0$value" else value.toString()


/**
 * Accepts the ISO-8601 instant form that Instant.parse reads. Any other text throws
 * DateTimeParseException.
 */
fun String.toDate(): Date {
    return Date.from(Instant.parse(this))
}

/**
 * A null date maps to LeftTime.Default. A date under 72 hours ahead gets the countdown, and every
 * other date, including past ones, gets a "yy.MM.dd HH:mm" stamp.
 */
fun Date?.convertToLeftTimeType(): LeftTime {
    return this?.let {
        if (this.isIn3Days()) {
            val leftTime = this.calculateTimeLeft()
            LeftTime.Within3Days(leftTime)
        } else {
            val localDateTime = this.toDateString("yy.MM.dd HH:mm")
            LeftTime.MoreThen3Days("마감 $localDateTime")
        }
    } ?: LeftTime.Default("")
}


/**
 * Counts whole units of elapsed time; the largest unit of which at least one has fully passed
 * decides the text.
 */
@Composable
fun Date.toRelativeDateString(mode: Mode = Mode.ORZO): String {
    val now = Calendar.getInstance()
    val past = Calendar.getInstance()
    past.time = this

    val diffYear = elapsedUnits(past, now, Calendar.YEAR)
    if (diffYear > 0) {
        return stringResource(id = R.string.format_years_ago, diffYear)
    }

    val diffMonth = elapsedUnits(past, now, Calendar.MONTH)
    if (diffMonth > 0) {
        return stringResource(id = R.string.format_months_ago, diffMonth)
    }

    val diffWeek = elapsedUnits(past, now, Calendar.WEEK_OF_YEAR)
    if (diffWeek > 0) {
        return stringResource(id = R.string.format_weeks_ago, diffWeek)
    }

    val diffDay = elapsedUnits(past, now, Calendar.DAY_OF_MONTH)
    if (diffDay > 0) {
        return stringResource(id = R.string.format_days_ago, diffDay)
    }

    val diffHour = elapsedUnits(past, now, Calendar.HOUR_OF_DAY)
    if (diffHour > 0) {
        return stringResource(id = R.string.format_hours_ago, diffHour)
    }

    val diffMinute = elapsedUnits(past, now, Calendar.MINUTE)
    // Fewer than 60 minutes can remain here, because a whole hour would have returned above. CLASS
    // mode uses the just-before string when the count is under 3.
    return when (mode) {
        Mode.ORZO -> stringResource(id = R.string.format_minutes_ago, diffMinute)

        Mode.CLASS -> if (diffMinute < 3) {
            stringResource(id = R.string.format_minutes_ago_just_before)
        } else {
            stringResource(id = R.string.format_minutes_ago, diffMinute)
        }
    }
}


/**
 * Each pass adds count + 1 units to a fresh clone of past. It returns the last count whose result
 * does not land after now, so a future past gives 0.
 */
private fun elapsedUnits(past: Calendar, now: Calendar, field: Int): Int {
    var count = 0
    while (true) {
        val probe = past.clone() as Calendar
        probe.add(field, count + 1)
        if (probe.after(now)) return count
        count++
    }
}

/**
 * Moves to the Sunday of the same Sunday-first week and sets the time to 00:00:00.
 * getLastDayOfTheWeek does the same with Saturday at 23:59:59.
 */
fun Date.getFirstDayOfTheWeek(): Date {
    return Calendar.getInstance().apply {
        time = this@getFirstDayOfTheWeek
        firstDayOfWeek = Calendar.SUNDAY
        set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }.time
}

fun Date.getLastDayOfTheWeek(): Date {
    return Calendar.getInstance().apply {
        time = this@getLastDayOfTheWeek
        firstDayOfWeek = Calendar.SUNDAY
        set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }.time
}

fun Date.addDays(days: Int): Date {
    return Calendar.getInstance().apply {
        time = this@addDays
        firstDayOfWeek = Calendar.SUNDAY
        add(Calendar.DATE, days)
    }.time
}

/**
 * Two instants match only when their year and day-of-year agree in the default time zone.
 */
fun Date.isSameDay(date: Date): Boolean {
    val cal1 = Calendar.getInstance().apply { time = this@isSameDay }
    val cal2 = Calendar.getInstance().apply { time = date }

    return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
}
