/*
 * Names the two pager tabs, learning info and questions, and ties each to its title string
 * resource.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R

enum class PagerTap(@StringRes val stringRes: Int) {
    LEARNING_INFO(R.string.class_material_detail_title),
    QUESTIONS(R.string.problem_header_action_view_question),
}
