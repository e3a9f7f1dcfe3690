package kr.bradelio.orzocsat.domain.model

/**
 * Sealed, so a when over a notification's behavior covers the ORZO and class subtypes without an
 * else branch.
 */
sealed interface UserBehavior
