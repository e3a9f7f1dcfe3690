package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.domain.model.School

/** Click for one search result; passes its own [school] to [selectSchool]. */
internal class SelectSchoolClick(
    private val selectSchool: (School) -> Unit,
    private val school: School,
) : () -> Unit {
    /**
     * The school is fixed at construction, so each row selects only its own entry.
     */
    override fun invoke() = selectSchool(school)
}
