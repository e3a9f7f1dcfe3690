/*
 * Wraps a chosen grade, school or major value in a single type, with Idle as the variant that
 * carries no value.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels

import kr.bradelio.orzocsat.domain.model.School

sealed interface SelectionItem {
    data object Idle: SelectionItem
    data class GradeInfo(val rawValue: String): SelectionItem
    data class SchoolInfo(val rawValue: School): SelectionItem
    data class MajorInfo(val rawValue: String): SelectionItem
}
