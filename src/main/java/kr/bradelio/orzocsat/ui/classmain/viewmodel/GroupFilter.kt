/*
 * Lists the ways the class list can be grouped, each option pairing a drawable icon resource with
 * a string label resource for display.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R

enum class GroupFilter(
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int,
) {
    DUE_DATE(R.drawable.oz_time_filled, R.string.class_main_list_group_filter_due),
    TEST(R.drawable.oz_papercheck, R.string.class_main_list_group_filter_test),
}
