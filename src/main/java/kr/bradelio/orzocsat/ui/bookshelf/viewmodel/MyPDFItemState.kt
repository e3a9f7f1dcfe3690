/*
 * Models the rows of a PDF list as a sealed pair: item rows and section-title rows share the same
 * three fields, so one list can hold both and be split by type.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial

sealed interface MyPDFItemState {
    val section: String?
    val name: String
    /**
     * Defaults to null in both variants, so a row can be built from section and name alone.
     */
    val userMyPDFMaterial: UserMyPDFMaterial?

    data class MyPDFItem(
        override val section: String?,
        override val name: String,
        override val userMyPDFMaterial: UserMyPDFMaterial? = null,
    ) : MyPDFItemState

    data class SectionTitle(
        override val section: String?,
        override val name: String,
        override val userMyPDFMaterial: UserMyPDFMaterial? = null,
    ) : MyPDFItemState
}
