package kr.bradelio.orzocsat.ui.materialexplorer.navigation

import androidx.lifecycle.SavedStateHandle

/**
 * Navigation argument wrapper for the material detail screen.
 *
 * Can be created from the [SavedStateHandle] populated by the Navigation Component.
 */
class MaterialDetailArgs(val materialId: String) {

  /**
   * Throws IllegalStateException if the handle lacks the id, though the route always declares it.
   */
  constructor(savedStateHandle: SavedStateHandle) : this(
    materialId = checkNotNull(savedStateHandle.get<String>(ARG_MATERIAL_ID)),
  )
}
