/*
 * For expired users, shows a global PDF+ premium alert whose confirm action opens the premium item
 * dialog and whose dismiss action does nothing. Other users go straight to
 * requirePDFExtensionSearch. The expiry flag is fixed at construction, so later changes to
 * state.isExpiredUser are not seen.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlertData
import kr.bradelio.orzocsat.util.manager.GlobalAlertManager

internal class PdfPlusGuideAction(
    private val isExpiredUser: Boolean,
    private val state: BookshelfUserMaterialDetailViewState,
) : () -> Unit {
    override fun invoke() {
        if (isExpiredUser) {
            GlobalAlertManager.showAlert(
                ORZOAlertData(
                    R.string.material_detail_pdf_plus_premium_alert_title,
                    R.string.material_detail_pdf_plus_premium_alert_message,
                    R.string.material_detail_pdf_plus_premium_alert_ok,
                    action = state.navigateToPremiumItemDialog,
                    dismissAction = NoOpPdfPlusAction,
                ),
            )
        } else {
            state.requirePDFExtensionSearch()
        }
    }
}
