/*
 * Rebuilds the add-content screen's page type from the route argument kept in navigation state,
 * and throws when that argument is missing.
 */
package kr.bradelio.orzocsat.ui.classmain.navigation

import androidx.lifecycle.SavedStateHandle
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassPageType

class AddClassContentArgs(val classPageType: ClassPageType) {
    constructor(savedStateHandle: SavedStateHandle) : this(
        ClassPageType.from(checkNotNull(savedStateHandle[ARG_CLASS_PAGE_TYPE]))
    )
}
