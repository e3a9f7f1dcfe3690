/*
 * Wraps an optional product id and derives a display name by matching it against the known pass
 * ids.
 */
package kr.bradelio.orzocsat.domain.model

data class ORZOPass(val productId: String? = null) {
    companion object {
        const val MONTHLY_PASS = "kr.bradelio.orzocsat.android.premium.2023pass.monthly6900"
        const val PASS_2023 = "kr.bradelio.orzocsat.android.premium.2023pass"
        const val TRIAL_THREE_DAYS_PASS = "kr.bradelio.orzocsat.android.trial.3days"
    }

    /**
     * Set once at construction; a null or unknown id gets the fallback name.
     */
    val name = when (productId) {
        PASS_2023 -> "2023 프리미엄 패스"
        MONTHLY_PASS -> "프리미엄 월구독"
        TRIAL_THREE_DAYS_PASS -> "신규유저 3일 무료"
        else -> "이용권 없음"
    }
}
