/*
 * Lists the class home tabs, each with a raw string value, a title string resource and a tab
 * position.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.annotation.StringRes

import kr.bradelio.orzocsat.R

enum class ClassPageType(
    val rawValue: String,
    @StringRes val titleRes: Int,
    val index: Int
) {
    TEXTBOOK_GRID(rawValue = "textbook", titleRes = R.string.class_tab_textbook, index = 0),
    PREVIOUS_EXAM(rawValue = "previous_exam", titleRes = R.string.class_tab_previous_exam, index = 1),
    MOCK_EXAM(rawValue = "mock_exam", titleRes = R.string.class_tab_mock_exam, index = 2);

    companion object {
        /**
         * Finds an entry by raw value, so "mock_exam" gives MOCK_EXAM; an unknown value throws
         * NoSuchElementException from first.
         */
        fun from(findValue: String): ClassPageType = values().first { it.rawValue == findValue }
    }
}
