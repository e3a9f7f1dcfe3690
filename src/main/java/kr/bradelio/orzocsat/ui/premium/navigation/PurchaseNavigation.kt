package kr.bradelio.orzocsat.ui.premium.navigation

import androidx.navigation.NavController
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext

const val SCREEN_PURCHASE = "purchase"
const val ARG_PRESENT_CONTEXT = "present_context"
/**
 * Template with a query placeholder. createPurchaseRoute must keep this prefix and argument name
 * to match it.
 */
const val ROUTE_PURCHASE = "$SCREEN_PURCHASE?$ARG_PRESENT_CONTEXT={$ARG_PRESENT_CONTEXT}"

/**
 * 결제 화면 경로 생성
 */
fun createPurchaseRoute(presentContext: PresentContext): String {
    // Fills the placeholder with presentContext.rawValue.
    return "$SCREEN_PURCHASE?$ARG_PRESENT_CONTEXT=${presentContext.rawValue}"
}

/**
 * 결제 화면으로 이동
 */
fun NavController.navigateToPurchase(presentContext: PresentContext) {
    navigate(createPurchaseRoute(presentContext))
}

/**
 * 결제 화면으로 이동 (경로 템플릿 그대로 사용)
 */
fun NavController.navigateToPurchase() {
    navigate(ROUTE_PURCHASE)
}
