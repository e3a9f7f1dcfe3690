/*
 * Represents home content as still loading, a failure holding its Throwable, or success holding
 * the curated content list.
 */
package kr.bradelio.orzocsat.ui.home.viewmodel

import kr.bradelio.orzocsat.domain.model.CuratedContent

sealed interface HomeUiState {
    data object Loading: HomeUiState

    data class Error(
        val error: Throwable,
    ): HomeUiState

    data class Success(
        val curatedContents: List<CuratedContent>,
    ): HomeUiState
}
