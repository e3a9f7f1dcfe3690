package kr.bradelio.orzocsat.domain.model

data class PremiumPassPriceInfo(
    val productId: String, // 상품 ID
    val title: String, // 상품 제목
    val subtitle: String, // 부제목
    val originalPrice: Int, // 원가
    val price: Int, // 판매가
    val isVisible: Boolean, // 노출 여부
    val type: PremiumPassType?, // 상품 유형 (일회성/구독)
) {
    /**
     * Null whenever type is null; the lowercase strings differ from the stored names INAPP and
     * SUBS.
     */
    val productType: String?
        get() =
            when (type) {
                PremiumPassType.IN_APP -> "inapp"
                PremiumPassType.SUBS -> "subs"
                else -> {
                    null
                }
            }
}
