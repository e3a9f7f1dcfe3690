/*
 * Defines the classroom tabs with a raw key and title resource, and decides which tabs are shown
 * by comparing device time with a fixed cutoff.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.annotation.StringRes
import java.util.Date
import kr.bradelio.orzocsat.R

enum class ClassroomPageType(val rawValue: String, @StringRes val titleRes: Int) {

    MATERIALS("materials", R.string.class_main_material_tab),
    DAILY_COURSES("daily_courses", R.string.class_main_daily_course_tab);

    companion object {
        private const val closeMillis = 1709218800000
        private val currentDate = Date()
        private val closeDate = Date(closeMillis)

        /**
         * Evaluated once when the companion initializes.
         */
        val showingTypes: Array<ClassroomPageType> =
            if (currentDate.after(closeDate)) { // 종료일 이후에는 자료 탭만 노출
                arrayOf(
                    MATERIALS,
                )
            } else {
                ClassroomPageType.values()
            }

        /**
         * After the cutoff, only index 0 is valid.
         */
        fun from(pageIndex: Int) = showingTypes[pageIndex]
    }
}
