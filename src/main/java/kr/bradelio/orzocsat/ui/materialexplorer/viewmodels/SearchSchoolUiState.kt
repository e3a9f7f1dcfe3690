/*
 * Three exclusive states of a school search: a failure carrying its throwable, loading, or the
 * schools found.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels

import kr.bradelio.orzocsat.domain.model.School

sealed interface SearchSchoolUiState {
    data class Error(
        val error: Throwable
    ) : SearchSchoolUiState

    data object Loading : SearchSchoolUiState

    data class Success(
        val schools: List<School>
    ) : SearchSchoolUiState
}
