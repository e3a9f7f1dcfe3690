/*
 * Closed set of outcomes for the my-PDF list; each variant carries the affected UserMyPDFMaterial,
 * except the section-filter toggle, which carries only a flag, so a when over them needs no else
 * branch.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial

sealed interface MyPDFListCommandResponse {
    data class ShowSectionFilterList(val isActivated: Boolean) : MyPDFListCommandResponse
    data class ShowSectionSelectListView(val userMyPDFMaterial: UserMyPDFMaterial) : MyPDFListCommandResponse
    data class SelectMyPDFItem(val isDeleteMode: Boolean, val userMyPDFMaterial: UserMyPDFMaterial) :
        MyPDFListCommandResponse

    data class DeleteItem(val userMyPDFMaterial: UserMyPDFMaterial) : MyPDFListCommandResponse
    data class ShowNameChangeBox(val userMyPDFMaterial: UserMyPDFMaterial) : MyPDFListCommandResponse

}
