package kr.bradelio.orzocsat.domain.model

/**
 * Problems without a userScore are skipped; an empty list scores 0.
 */
fun List<UserProblem>.calculateScore(): Int {
    return this.mapNotNull { it.userScore }
        .sumOf { it.score }
}
