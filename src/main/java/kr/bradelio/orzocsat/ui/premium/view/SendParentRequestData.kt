package kr.bradelio.orzocsat.ui.premium.view

/**
 * 부모님 결제 요청 데이터
 */
data class SendParentRequestData(
    val productId: String,
    val studentName: String,
    val phoneNumber: String
)
