/*
 * Four thickness steps, ordered from thinnest to boldest, with REGULAR as the default.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

enum class ORZOBrushSize {
	LIGHT,
	REGULAR,
	MEDIUM,
	BOLD;

	companion object {
		val default = REGULAR
	}
}
