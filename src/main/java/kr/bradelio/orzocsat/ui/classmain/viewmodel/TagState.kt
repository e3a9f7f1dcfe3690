/*
 * Load states for a list of material tags; a failure may carry neither an error nor a message,
 * since both are nullable.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import kr.bradelio.orzocsat.domain.model.MaterialTag

sealed interface TagState {
    data object Loading: TagState
    data class Success(val tags: List<MaterialTag>): TagState
    data class Failure(val error: Throwable?, val message: String?): TagState
    data object Idle: TagState
}
