package kr.bradelio.orzocsat.viewer.component.drawing

import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.edit

/**
 * Builds the drawing configuration shared by the toolbar and every canvas from the stored
 * preferences, and writes the user's changes back. Provided as a singleton, so all of them edit
 * the same configuration object.
 */
class ORZODrawingConfigurationFactory(
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * Created on first use. Preset slots without a stored colour fall back to
     * ORZODrawingConfiguration.DefaultPresetColors.
     */
    @get:JvmName("instance")
    val instance: ORZODrawingConfiguration by lazy {
        ORZODrawingConfiguration(
            presetPanColors = loadPresetColors(ORZODrawingConfiguration.PanColorPresetPreferenceKeys),
            presetHighLightColors = loadPresetColors(ORZODrawingConfiguration.HighLightColorPresetPreferenceKeys),
            presetPickerColors = loadPickerPreset(),
            onlyStylusAvailable = sharedPreferences.getBoolean(ONLY_STYLUS_AVAILABLE, false),
        )
    }

    /**
     * Same object as instance; the canvas views read it through this form.
     */
    fun getInstance(): ORZODrawingConfiguration = instance

    fun storeStylusEnabled(isEnabled: Boolean) {
        sharedPreferences.edit { putBoolean(ONLY_STYLUS_AVAILABLE, isEnabled) }
    }

    /**
     * key is one of the PAN_COLOR_PRESET_n / HIGHLIGHT_COLOR_PRESET_n keys, color an ARGB int.
     */
    fun storeColor(key: String, color: Int) {
        sharedPreferences.edit { putInt(key, color) }
    }

    /**
     * The picker presets are stored as one comma-separated list of ARGB ints.
     */
    fun storePickerPreset(colors: List<Color>) {
        sharedPreferences.edit {
            putString(PICKER_COLOR_PRESET, colors.joinToString(",") { it.toArgb().toString() })
        }
    }

    private fun loadPresetColors(keys: List<String>): List<Color> = keys.mapIndexed { index, key ->
        if (sharedPreferences.contains(key)) {
            Color(sharedPreferences.getInt(key, 0))
        } else {
            ORZODrawingConfiguration.DefaultPresetColors[index]
        }
    }

    private fun loadPickerPreset(): List<Color> =
        sharedPreferences.getString(PICKER_COLOR_PRESET, null)
            ?.split(",")
            ?.mapNotNull { it.toIntOrNull()?.let { argb -> Color(argb) } }
            ?: emptyList()

    companion object {
        private const val ONLY_STYLUS_AVAILABLE = "ONLY_STYLUS_AVAILABLE"
        private const val PICKER_COLOR_PRESET = "PICKER_COLOR_PRESET"
    }
}
