/*
 * Lists the actions in the My PDF dropdown menu, each pairing a string resource for its label with
 * a color resource for its text.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import kr.bradelio.orzocsat.R

/**
 * 내 PDF 드롭다운 메뉴 옵션의 라벨과 텍스트 색상을 정의합니다.
 */
enum class MyPDFDropMenuOption(
    @param:StringRes val textRes: Int,
    @param:ColorRes val textColorRes: Int
) {
    /**
     * Only the delete option uses the red color; the other options share gray_100.
     */
    DELETE(
        textRes = R.string.bookshelf_mypdf_dropmenu_delete,
        textColorRes = R.color.orzo_red
    ),
    NAME_CHANGE(
        textRes = R.string.bookshelf_mypdf_dropmenu_name_change,
        textColorRes = R.color.gray_100
    ),
    SECTION_CHANGE(
        textRes = R.string.bookshelf_mypdf_dropmenu_section_change,
        textColorRes = R.color.gray_100
    ),
    ADD_EXPLANATION(
        textRes = R.string.bookshelf_mypdf_dropmenu_add_explanation,
        textColorRes = R.color.gray_100
    )
}
