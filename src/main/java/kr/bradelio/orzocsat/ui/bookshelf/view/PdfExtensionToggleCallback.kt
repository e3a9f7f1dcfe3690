package kr.bradelio.orzocsat.ui.bookshelf.view

/**
 * Turns the PDF+ extension on/off state into a dialog; userTextbookId goes unchanged to either
 * dialog.
 */
internal class PdfExtensionToggleCallback(
    private val state: BookshelfUserMaterialDetailViewState,
    private val userTextbookId: String,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            // 켜져 있으면 설정된 PDF+ 확장 상태 다이얼로그를 연다.
            state.navigateToPDFExtensionStatusDialog(userTextbookId)
        } else {
            // 꺼져 있으면 PDF+ 확장 검색 다이얼로그를 연다.
            state.navigateToPDFPlusSearchDialog(userTextbookId)
        }
    }
}
