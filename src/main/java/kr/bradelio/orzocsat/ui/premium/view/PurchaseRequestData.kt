package kr.bradelio.orzocsat.ui.premium.view

/**
 * 구매 요청 데이터
 */
data class PurchaseRequestData(
    val productId: String,
    val eventParameterValue: String,
    val currentPrice: Int,
    val billingType: String
)
