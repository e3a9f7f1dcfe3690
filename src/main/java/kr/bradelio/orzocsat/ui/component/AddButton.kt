/*
 * Pairs each button variant with a string resource id and the callback it runs, so callers can
 * read stringRes and call action without checking which variant they hold.
 */
package kr.bradelio.orzocsat.ui.component

import kr.bradelio.orzocsat.R

sealed class AddButton(val stringRes: Int, val action: () -> Unit) {
    data class Add(val addUserMaterial: () -> Unit) :
        AddButton(R.string.material_explorer_add_button, addUserMaterial)

    /**
     * Takes the same kind of add callback as Add but supplies a different label string.
     */
    data class Experience(val addUserMaterial: () -> Unit) :
        AddButton(R.string.material_explorer_experience_button, addUserMaterial)

    data class ShowDetail(val showMaterialDetail: () -> Unit) :
        AddButton(R.string.material_explorer_detail_button, showMaterialDetail)
}
