/*
 * A single shared no-argument callback whose invoke does nothing.
 */
package kr.bradelio.orzocsat.ui.sign.view

private object PhoneVerifyTopBarNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
