/*
 * Models a school search as idle, loading, failed, or succeeded with a list of schools that may be
 * empty.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels

import kr.bradelio.orzocsat.domain.model.School

sealed interface SearchSchoolResultState {
    data class Success(val schools: List<School>): SearchSchoolResultState
    data object Loading: SearchSchoolResultState
    data object Failure: SearchSchoolResultState
    data object Idle: SearchSchoolResultState
}
