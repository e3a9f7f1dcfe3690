/*
 * Models a user's state on class material as a closed set of cases; only Done carries data, which
 * is the raw score and its percentage.
 */
package kr.bradelio.orzocsat.domain.model

sealed interface UserClassMaterialStatus {
    data object Idle : UserClassMaterialStatus

    data object Continue : UserClassMaterialStatus

    data object ProblemRepeat : UserClassMaterialStatus

    data object LearningRepeat : UserClassMaterialStatus

    data class Done(
        val userScore: Int,
        val userScoreAsPercentage: Int,
    ) : UserClassMaterialStatus
}
