/*
 * Reads problem and organization ids from the list route's saved state; checkNotNull throws
 * IllegalStateException if either is missing.
 */
package kr.bradelio.orzocsat.ui.question.navigation

import androidx.lifecycle.SavedStateHandle

class ProblemQuestionListArgs(
    val problemId: String,
    val organizationId: String
) {
    constructor(savedStateHandle: SavedStateHandle) : this(
        checkNotNull(savedStateHandle[ARG_PROBLEM_ID]),
        checkNotNull(savedStateHandle[ARG_ORGANIZATION_ID])
    )
}
