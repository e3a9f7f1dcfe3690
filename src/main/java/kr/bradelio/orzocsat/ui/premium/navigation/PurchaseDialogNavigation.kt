/*
 * Builds the purchase dialog's route template and navigates to it with a PresentContext as the
 * query argument.
 */
package kr.bradelio.orzocsat.ui.premium.navigation

import androidx.navigation.NavController
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext

// 결제 다이얼로그 경로
const val DIALOG_PURCHASE = "purchase_dialog"
const val ROUTE_PURCHASE_DIALOG = "$DIALOG_PURCHASE?$ARG_PRESENT_CONTEXT={$ARG_PRESENT_CONTEXT}"

/**
 * 결제 다이얼로그로 이동
 */
fun NavController.navigateToPurchaseDialog(presentContext: PresentContext) {
    // Fills the template's placeholder with rawValue, so this string must match
    // ROUTE_PURCHASE_DIALOG's shape.
    navigate("$DIALOG_PURCHASE?$ARG_PRESENT_CONTEXT=${presentContext.rawValue}")
}
