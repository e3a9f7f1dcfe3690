/*
 * Same shape as the class material product states, with a thumbnail URL added to the loaded case.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel

sealed interface ProductUiState {
    object Loading : ProductUiState

    data class Error(val error: Throwable) : ProductUiState

    data class Success(
        val thumbnailURL: String,
        val tutorName: String,
        val organizationName: String,
        val title: String,
        val price: Int,
    ) : ProductUiState
}
