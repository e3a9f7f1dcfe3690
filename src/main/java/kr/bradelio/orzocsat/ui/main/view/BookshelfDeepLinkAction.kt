/*
 * Turns a deep-link action string and a material id into one of two typed bookshelf actions, or
 * null when the action is not recognised; both actions report their material id through
 * getMaterialIdToShow.
 */
package kr.bradelio.orzocsat.ui.main.view

sealed interface BookshelfDeepLinkAction : ORZODeepLinkAction {
    data class AddMaterial(val materialId: String) : BookshelfDeepLinkAction
    data class AddAndStartMaterial(val materialId: String) : BookshelfDeepLinkAction
    
    fun getMaterialIdToShow(): String = when (this) {
        is AddMaterial -> materialId
        is AddAndStartMaterial -> materialId
    }

    companion object {
        private const val ACTION_ADD_MATERIAL = "add_material"
        private const val ACTION_ADD_AND_START_MATERIAL = "add_and_start_material"

        /**
         * Matching is exact and case-sensitive: "add_material" gives AddMaterial, "Add_Material"
         * gives null, and materialId is passed through unchecked.
         */
        fun create(action: String, materialId: String): BookshelfDeepLinkAction? {
            return when (action) {
                ACTION_ADD_MATERIAL -> AddMaterial(materialId)
                ACTION_ADD_AND_START_MATERIAL -> AddAndStartMaterial(materialId)
                else -> null
            }
        }
    }
}
