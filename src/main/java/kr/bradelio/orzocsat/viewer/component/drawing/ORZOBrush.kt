/*
 * Defines the three drawing tools and the one-byte code each one is saved as. For each tool it
 * gives the stroke width at a given ORZOBrushSize, the opacity, and the icon, tint and name
 * resources. The companion reads a tool back from a stream and write stores its code, so the
 * number given to each constant is the saved format and must stay unique and unchanged.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import java.io.DataInputStream
import java.io.DataOutputStream
import kr.bradelio.orzocsat.R

enum class ORZOBrush(private val rawValue: Int) : ORZODrawingDataEncodable {
	PENCIL(0),
	HIGHLIGHT(1),
	ERASER(2);

	override val byteSize: Int
		get() = 1

	/**
	 * ERASER yields null because it never leaves a visible stroke (see isDrawable).
	 */
	val strokeAlpha get() = when (this) {
		PENCIL -> 1.0f
		HIGHLIGHT -> 0.3f
		ERASER -> null
	}

	/**
	 * Width grows with size for each tool; for example, ERASER gives 24.0 at LIGHT and 96.0 at
	 * BOLD.
	 */
	fun strokeWidth(brushSize: ORZOBrushSize) = when (this) {
		PENCIL -> when (brushSize) {
			ORZOBrushSize.LIGHT -> 2.0f
			ORZOBrushSize.REGULAR -> 4.0f
			ORZOBrushSize.MEDIUM -> 6.0f
			ORZOBrushSize.BOLD -> 8.0f
		}
		HIGHLIGHT -> when (brushSize) {
			ORZOBrushSize.LIGHT -> 32.0f
			ORZOBrushSize.REGULAR -> 48.0f
			ORZOBrushSize.MEDIUM -> 64.0f
			ORZOBrushSize.BOLD -> 80.0f
		}
		ERASER -> when (brushSize) {
			ORZOBrushSize.LIGHT -> 24.0f
			ORZOBrushSize.REGULAR -> 40.0f
			ORZOBrushSize.MEDIUM -> 64.0f
			ORZOBrushSize.BOLD -> 96.0f
		}
	}

	fun iconTintResourceId() = when (this) {
		PENCIL -> R.drawable.oz_pen_tint
		HIGHLIGHT -> R.drawable.oz_highlight_tint
		ERASER -> R.drawable.oz_eraser_tint
	}

	fun iconResourceId(showStylusIcon: Boolean) = if (showStylusIcon) {
		when (this) {
			PENCIL -> R.drawable.oz_stylus_pen_off
			HIGHLIGHT -> R.drawable.oz_stylus_highlight_off
			ERASER -> R.drawable.oz_stylus_eraser_off
		}
	} else {
		when (this) {
			PENCIL -> R.drawable.oz_pen_off
			HIGHLIGHT -> R.drawable.oz_highlight_off
			ERASER -> R.drawable.oz_eraser_off
		}
	}

	val nameResourceId get() = when (this) {
		PENCIL -> R.string.drawing_tool_pencil
		HIGHLIGHT -> R.string.drawing_tool_highlight
		ERASER -> R.string.drawing_tool_eraser
	}

	val isDrawable get() = when (this) {
		PENCIL, HIGHLIGHT -> true
		ERASER -> false
	}

	companion object : ORZODrawingDataDecodable<ORZOBrush> {
		override fun read(dis: DataInputStream): ORZOBrush {
			val rawValue = dis.readByte()
			// A byte that matches no constant makes first throw NoSuchElementException.
			val brush = values().first { it.rawValue == rawValue.toInt() }

			return brush
		}
	}

	override fun write(dos: DataOutputStream) {
		dos.writeByte(rawValue)
	}
}
