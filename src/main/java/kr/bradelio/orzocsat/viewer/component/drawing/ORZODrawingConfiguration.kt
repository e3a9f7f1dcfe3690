/*
 * Holds mutable drawing selections and derives the active ink from them. The selected brush
 * decides which size, and which color list and index, feed strokeWidth and strokeColor; ink
 * combines both with the brush, and all three are getters recomputed on every read.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

data class ORZODrawingConfiguration(
    var presetPanColors: List<Color>,
    var presetHighLightColors: List<Color>,
    var presetPickerColors: List<Color> = emptyList(),
    var onlyStylusAvailable: Boolean,
    var selectedBrush: ORZOBrush = ORZOBrush.PENCIL,
    var selectedPanBrushSize: ORZOBrushSize = ORZOBrushSize.default,
    var selectedHighLightBrushSize: ORZOBrushSize = ORZOBrushSize.default,
    var selectedEraserBrushSize: ORZOBrushSize = ORZOBrushSize.default,
    var selectedPanColorIndex: Int = 0,
    var selectedHighLightColorIndex: Int = 0,
    var selectedEraserColorIndex: Int =0
) {
    /**
     * The color is handed to ORZOInk as an ARGB Int through toArgb.
     */
    val ink get() = ORZOInk(
        brush = selectedBrush,
        brushSize = strokeWidth,
        color = strokeColor.toArgb(),
    )

    /**
     * Each selected index must lie within its preset list, or the list lookup throws
     * IndexOutOfBoundsException.
     */
    val strokeColor get() = when(selectedBrush) {
        ORZOBrush.PENCIL -> presetPanColors[selectedPanColorIndex]
        ORZOBrush.HIGHLIGHT -> presetHighLightColors[selectedHighLightColorIndex]
        // The eraser takes the pencil's selected color.
        ORZOBrush.ERASER -> presetPanColors[selectedPanColorIndex]
    }
    /**
     * Passes the size chosen for the current brush to that brush's strokeWidth.
     */
    val strokeWidth get() = selectedBrush.strokeWidth(
        when(selectedBrush) {
            ORZOBrush.PENCIL -> selectedPanBrushSize
            ORZOBrush.HIGHLIGHT -> selectedHighLightBrushSize
            ORZOBrush.ERASER -> selectedEraserBrushSize
        }
    )

    companion object {
        private val COLOR_GRAY_100 = Color(0xFF1A1A1A)
        private val COLOR_ORZO_BLUE_60 = Color(0xFF31B1E8)
        private val COLOR_SUB_RED = Color(0xFFF48080)
        private val COLOR_SUB_GREEN = Color(0xFF6EC18A)

        val DefaultPresetColors = listOf(
            COLOR_GRAY_100,
            COLOR_ORZO_BLUE_60,
            COLOR_SUB_RED,
            COLOR_SUB_GREEN
        )
        fun preferenceKeyForPanPreset(index: Int) = "PAN_COLOR_PRESET_$index"
        // One key per default color: four colors give PAN_COLOR_PRESET_0 through
        // PAN_COLOR_PRESET_3.
        val PanColorPresetPreferenceKeys = DefaultPresetColors.indices.map(::preferenceKeyForPanPreset)

        fun preferenceKeyForHighLightPreset(index: Int) = "HIGHLIGHT_COLOR_PRESET_$index"
        // Same scheme with the HIGHLIGHT_COLOR_PRESET_ prefix.
        val HighLightColorPresetPreferenceKeys = DefaultPresetColors.indices.map(::preferenceKeyForHighLightPreset)
    }


}
