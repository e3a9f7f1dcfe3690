package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Drawing toolbar state holder.
 *
 * @param drawingConfiguration The drawing configuration state
 * @param setFingerDrawingEnabled The callback for when we enable or disable drawing with your finger
 */
class ORZODrawingToolbarState(drawingConfiguration: ORZODrawingConfiguration, setFingerDrawingEnabled: (Boolean) -> Unit) {

    /**
     * The callback is checked with isInitialized, so a brush can be selected before the callback
     * is assigned without throwing.
     */
    fun selectBrush(brush: ORZOBrush) {
        selectedBrush = brush
        if (::brushSelected.isInitialized) {
            brushSelected(brush)
        }
    }

    var selectedBrush by mutableStateOf(drawingConfiguration.selectedBrush)
    
    fun strokeSizeSelect(brushSize: ORZOBrushSize) {
        // Only the size of the current brush is stored. The callback below still fires for any
        // other brush.
        when (selectedBrush) {
            ORZOBrush.PENCIL -> selectedPanBrushSize = brushSize
            ORZOBrush.HIGHLIGHT -> selectedHighLightBrushSize = brushSize
            ORZOBrush.ERASER -> selectedEraserBrushSize = brushSize
            else -> {}
        }
        if (::strokeSizeSelected.isInitialized) {
            strokeSizeSelected(brushSize)
        }
    }

    /**
     * index must be within the current brush's preset list. For brushes other than pencil and
     * highlight, nothing changes and no callback runs.
     */
    fun selectPanColor(color: Color, index: Int) {
        when (selectedBrush) {
            ORZOBrush.PENCIL -> {
                // A new list is assigned instead of editing in place, so the state holder sees a
                // new value and recomposes.
                presetPanColors = presetPanColors.toMutableList().also { it[index] = color }
                selectedPanColorIndex = index
                selectedPanColor = color
                panColorSelected(color, index)
            }
            ORZOBrush.HIGHLIGHT -> {
                presetHighLightColors = presetHighLightColors.toMutableList().also { it[index] = color }
                selectedHighLightColorIndex = index
                selectedHighLightColor = color
                highLightColorSelected(color, index)
            }
            else -> {}
        }
    }

    var presetPickerColors by mutableStateOf(drawingConfiguration.presetPickerColors)

    var presetPanColors by mutableStateOf(drawingConfiguration.presetPanColors)

    var selectedPanColorIndex by mutableStateOf(drawingConfiguration.selectedPanColorIndex)

    /**
     * Must stay below presetPanColors and selectedPanColorIndex, because initializers run in
     * declaration order and this reads both.
     */
    var selectedPanColor by mutableStateOf(presetPanColors[selectedPanColorIndex])

    var selectedPanBrushSize by mutableStateOf(drawingConfiguration.selectedPanBrushSize)

    var presetHighLightColors by mutableStateOf(drawingConfiguration.presetHighLightColors)

    var selectedHighLightColorIndex by mutableStateOf(drawingConfiguration.selectedHighLightColorIndex)

    var selectedHighLightBrushSize by mutableStateOf(drawingConfiguration.selectedHighLightBrushSize)

    /**
     * Must stay below the highlight preset and index it reads, for the same initialization-order
     * reason.
     */
    var selectedHighLightColor by mutableStateOf(presetHighLightColors[selectedHighLightColorIndex])

    var selectedEraserBrushSize by mutableStateOf(drawingConfiguration.selectedEraserBrushSize)

    /**
     * A callback for when we select a new drawing tool
     */
    lateinit var brushSelected: (ORZOBrush) -> Unit

    /**
     * A callback for when we select a new size for one of the brushes
     */
    lateinit var strokeSizeSelected: (ORZOBrushSize) -> Unit

    /**
     * A callback for when we select a new color form the pan color preset
     */
    lateinit var panColorSelected: (Color, Int) -> Unit

    /**
     * A callback for when we select a new color form the highlight preset
     */
    lateinit var highLightColorSelected: (Color, Int) -> Unit

    /**
     * A callback for when we change the default color picker preset
     */
    lateinit var storePickerPreset: (List<Color>) -> Unit

    fun changePickerColors(colors: List<Color>) {
        presetPickerColors = colors
        storePickerPreset(colors)
    }

    /**
     * Declared last, so it runs after every property above is initialized. Finger drawing is
     * enabled exactly when the stylus-only mode is off.
     */
    init {
        setFingerDrawingEnabled(!drawingConfiguration.onlyStylusAvailable)
    }
}
