/*
 * Models the stages of creating a user material: idle, loading, success holding the created
 * material, or an error with its cause. ConfirmDialog holds a class material and the apply count
 * to add, so a confirmation can be shown first.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.UserClassMaterial

sealed interface CreateUserMaterialUiState {
    data object Idle : CreateUserMaterialUiState
    data object Loading : CreateUserMaterialUiState
    data class Success(val userMaterial: UserClassMaterial) : CreateUserMaterialUiState
    data class Error(val error: Throwable) : CreateUserMaterialUiState
    data class ConfirmDialog(
        val material: ClassMaterial,
        val applyCountToAdd: Int,
    ) : CreateUserMaterialUiState
}
