/*
 * Models the steps of deleting a user material: idle, confirming a chosen material, in progress,
 * then success or failure carrying the thrown error.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import kr.bradelio.orzocsat.domain.model.UserORZOMaterial

sealed interface DeleteUserMaterialUiState {
    data object Idle : DeleteUserMaterialUiState
    data class ShowConfirmDialog(val userMaterial: UserORZOMaterial) : DeleteUserMaterialUiState
    data object Loading : DeleteUserMaterialUiState
    data object Success : DeleteUserMaterialUiState
    data class Error(val error: Throwable) : DeleteUserMaterialUiState
}
