/*
 * Pairs each tab's raw string key with the string resource used for its title.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.R

enum class ClassV2PageType(
    val rawValue: String,
    val titleRes: Int,
) {
    MATERIALS("materials", R.string.class_main_student_materials_tab),
    QUESTIONS("questions", R.string.class_main_question_tab),
}
