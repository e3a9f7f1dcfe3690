/*
 * Access tiers, each with a predicate matching exactly that one value.
 */
package kr.bradelio.orzocsat.usecase.purchase

enum class UserAuthority {
    FREE,
    PREMIUM_MONTH,
    PREMIUM_PASS;

    fun isFree() = this == FREE
    fun isPremiumMonth() = this == PREMIUM_MONTH
    fun isPremiumPass() = this == PREMIUM_PASS
}
