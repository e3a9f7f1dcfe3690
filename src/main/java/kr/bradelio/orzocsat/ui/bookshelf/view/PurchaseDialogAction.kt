/*
 * A no-argument action that only calls the state's navigateToPurchaseDialog.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

internal class PurchaseDialogAction(
    private val state: BookshelfUserMaterialDetailViewState,
) : () -> Unit {
    override fun invoke() {
        // 구매 다이얼로그로 이동
        state.navigateToPurchaseDialog()
    }
}
