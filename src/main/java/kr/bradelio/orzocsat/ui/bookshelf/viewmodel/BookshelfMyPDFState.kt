/*
 * Models the three states of the user's own PDF list: materials grouped by section, still
 * preparing, or empty.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial

sealed interface BookshelfMyPDFState {
    /**
     * Section keys may be null, and the default is an empty map.
     */
    data class MyPDFList(val userTextbookBySection: Map<CSATSection.Name?, List<UserMyPDFMaterial>> = emptyMap()) : BookshelfMyPDFState
    object PREPARE : BookshelfMyPDFState
    object EMPTY : BookshelfMyPDFState
}
