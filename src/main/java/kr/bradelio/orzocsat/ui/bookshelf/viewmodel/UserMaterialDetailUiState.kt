/*
 * Models a user material detail screen as loading, a loaded UserORZOMaterial, or a failure
 * carrying its Throwable.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import kr.bradelio.orzocsat.domain.model.UserORZOMaterial

sealed interface UserMaterialDetailUiState {

    data object Loading : UserMaterialDetailUiState

    data class Success(
        val userMaterial: UserORZOMaterial
    ) : UserMaterialDetailUiState

    data class Error(
        val error: Throwable
    ) : UserMaterialDetailUiState
}
