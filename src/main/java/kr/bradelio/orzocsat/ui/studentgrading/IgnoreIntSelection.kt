/*
 * Supplies a do-nothing integer callback for places that require an (Int) -> Unit.
 */
package kr.bradelio.orzocsat.ui.studentgrading

internal object IgnoreIntSelection : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Intentionally empty
    }
}
