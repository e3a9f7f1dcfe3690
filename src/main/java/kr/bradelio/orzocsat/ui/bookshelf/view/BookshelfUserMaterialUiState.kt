/*
 * Models the three states of the bookshelf material list: loading, a loaded result, or a failure
 * carrying its Throwable.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.BookshelfFilterMetadata
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial

sealed interface BookshelfUserMaterialUiState {
    data object Loading : BookshelfUserMaterialUiState
    /**
     * Materials are grouped under the filter item they belong to.
     */
    data class Success(
        val userMaterials: Map<BookshelfFilterMetadata.FilterItem, List<UserORZOMaterial>>,
        val filters: List<BookshelfFilterMetadata.FilterItem>,
    ) : BookshelfUserMaterialUiState
    data class Error(val error: Throwable) : BookshelfUserMaterialUiState
}
