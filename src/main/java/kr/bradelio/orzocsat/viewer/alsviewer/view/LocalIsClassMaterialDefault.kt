/*
 * Returns false as the default value each time, keeping no state between calls.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

private object LocalIsClassMaterialDefault : Function0<Boolean> {

	override fun invoke(): Boolean {
		return false
	}
}
