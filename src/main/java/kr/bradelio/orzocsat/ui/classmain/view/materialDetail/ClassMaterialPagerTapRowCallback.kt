/*
 * Stateless no-argument callback object whose invoke does nothing.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

internal object ClassMaterialPagerTapRowCallback : () -> Unit {
    override fun invoke() {
    }
}
