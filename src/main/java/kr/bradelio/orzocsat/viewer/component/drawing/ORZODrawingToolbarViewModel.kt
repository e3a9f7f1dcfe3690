/*
 * Forwards drawing toolbar choices into the drawing configuration that the injected factory
 * provides, and persists some of them through that factory. The stylus flag, a changed preset
 * color and the picker preset are stored; brush and brush size changes only update the
 * configuration. Pressing the stylus button switches to the eraser and remembers the previous
 * brush, which releasing restores.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.bradelio.orzocsat.base.NewORZOViewModel

@HiltViewModel
class ORZODrawingToolbarViewModel @Inject constructor(
    private val drawingConfigurationFactory: ORZODrawingConfigurationFactory
) : NewORZOViewModel() {
    val drawingConfiguration = drawingConfigurationFactory.instance

    /**
     * Held as Compose state so the UI recomposes; only toggleStylus sets it, keeping it in step
     * with the configuration and the stored value.
     */
    var onlyStylusAvailable by mutableStateOf(drawingConfiguration.onlyStylusAvailable)
        private set

    /**
     * Starts as the initial brush, so a release with no earlier press restores that brush.
     */
    private var lastBrushForStylus = drawingConfiguration.selectedBrush

    fun selectBrush(brush: ORZOBrush) {
        drawingConfiguration.selectedBrush = brush
    }

    fun toggleStylus(isAvailable: Boolean) {
        onlyStylusAvailable = isAvailable
        drawingConfiguration.onlyStylusAvailable = isAvailable
        drawingConfigurationFactory.storeStylusEnabled(isAvailable)
    }

    /**
     * Only the color at index is stored, under that slot's key; the whole list is replaced in
     * memory. With the eraser selected nothing changes.
     */
    fun updateColor(newPresetColors: List<Color>, color: Color, index: Int) {
        when (drawingConfiguration.selectedBrush) {
            ORZOBrush.PENCIL -> {
                drawingConfiguration.presetPanColors = newPresetColors
                drawingConfiguration.selectedPanColorIndex = index
                drawingConfigurationFactory.storeColor(ORZODrawingConfiguration.preferenceKeyForPanPreset(index), color.toArgb())
            }

            ORZOBrush.HIGHLIGHT -> {
                drawingConfiguration.presetHighLightColors = newPresetColors
                drawingConfiguration.selectedHighLightColorIndex = index
                drawingConfigurationFactory.storeColor(ORZODrawingConfiguration.preferenceKeyForHighLightPreset(index), color.toArgb())
            }

            else -> {}
        }
    }

    fun updatePickerPreset(newPresetColors: List<Color>) {
        drawingConfiguration.presetPickerColors = newPresetColors
        drawingConfigurationFactory.storePickerPreset(newPresetColors)
    }

    /**
     * Each brush keeps its own size, so switching brushes leaves the other sizes as they were.
     */
    fun selectBrushSize(brushSize: ORZOBrushSize) {
        when (drawingConfiguration.selectedBrush) {
            ORZOBrush.PENCIL -> drawingConfiguration.selectedPanBrushSize = brushSize
            ORZOBrush.HIGHLIGHT -> drawingConfiguration.selectedHighLightBrushSize = brushSize
            ORZOBrush.ERASER -> drawingConfiguration.selectedEraserBrushSize = brushSize
            else -> {}
        }
    }

    /**
     * A second press before a release records ERASER here, so the following release keeps the
     * eraser.
     */
    fun pressedStylusButton() {
        lastBrushForStylus = drawingConfiguration.selectedBrush
        drawingConfiguration.selectedBrush = ORZOBrush.ERASER
    }

    fun releaseStylusButton() {
        drawingConfiguration.selectedBrush = lastBrushForStylus
    }
}
