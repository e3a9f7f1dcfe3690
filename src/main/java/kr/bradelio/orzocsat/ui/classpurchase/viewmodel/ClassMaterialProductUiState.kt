/*
 * Sealed states for loading a class material product, so a when over them can cover every case
 * without an else branch.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel

sealed interface ClassMaterialProductUiState {
    data object Loading : ClassMaterialProductUiState

    data class Error(val error: Throwable) : ClassMaterialProductUiState

    data class Success(
        val tutorName: String,
        val organizationName: String,
        val title: String,
        val price: Int,
    ) : ClassMaterialProductUiState
}
