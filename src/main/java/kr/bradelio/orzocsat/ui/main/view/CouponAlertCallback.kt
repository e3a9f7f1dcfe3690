package kr.bradelio.orzocsat.ui.main.view

/**
 * A single shared instance, usable wherever a () -> Unit is expected.
 */
internal object CouponAlertCallback: () -> Unit {
    override fun invoke() {
        // No-op default callback
    }
}
