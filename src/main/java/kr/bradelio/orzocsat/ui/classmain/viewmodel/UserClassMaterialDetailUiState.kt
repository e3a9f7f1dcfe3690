/*
 * Detail states for a class material: loading, an error, or the material with its user records.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.UserClassMaterial

sealed interface UserClassMaterialDetailUiState {
    data object Loading: UserClassMaterialDetailUiState
    data class Error(val error: Throwable): UserClassMaterialDetailUiState
    data class Success(
        val material: ClassMaterial,
        val userMaterials: List<UserClassMaterial>
    ): UserClassMaterialDetailUiState {
        val fullElapsedSeconds: Int get() = userMaterials.sumOf { it.fullElapsedSeconds }
        /**
         * The next apply count is the last record's count plus one, so 3 becomes 4; an empty list
         * gives 1.
         */
        val applyCountToAdd: Int get() = (userMaterials.lastOrNull()?.applyCount ?: 0) + 1

    }
}
