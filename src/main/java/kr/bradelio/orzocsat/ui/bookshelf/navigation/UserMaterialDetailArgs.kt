/*
 * Reads the material detail screen's id argument from saved navigation state and fails immediately
 * when it is absent.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.lifecycle.SavedStateHandle

internal class UserMaterialDetailArgs(val userMaterialId: String) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(checkNotNull<String>(savedStateHandle[ARG_USER_MATERIAL_ID]))
}
