/*
 * Returns false as the default flag on every call, holding no state of its own.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

private object LocalIsFingerDrawingModeDefault : Function0<Boolean> {

	override fun invoke(): Boolean {
		return false
	}
}
