/*
 * Three premium states, in declared order: PREMIUM, TRIAL, then EXPIRED.
 */
package kr.bradelio.orzocsat.domain.model

enum class PremiumStatus {
    PREMIUM,
    TRIAL,
    EXPIRED,
}
