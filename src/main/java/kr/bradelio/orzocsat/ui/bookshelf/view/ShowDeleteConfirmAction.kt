/*
 * Passes the material from a Success UI state to showDeleteConfirmDialog; it must only be invoked
 * in Success, because the cast throws for any other state.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.UserMaterialDetailUiState

internal class ShowDeleteConfirmAction(
    private val state: BookshelfUserMaterialDetailViewState,
    private val userMaterialDetailUiState: UserMaterialDetailUiState,
) : () -> Unit {
    override fun invoke() {
        (userMaterialDetailUiState as UserMaterialDetailUiState.Success).userMaterial.let {
            state.showDeleteConfirmDialog(it)
        }
    }
}
