package kr.bradelio.orzocsat.domain.model

/**
 * Access rule of a class material: free, or bought as a product at a price.
 */
sealed interface ClassAuthority : BaseAuthority {
    data object Free : ClassAuthority

    data class Purchase(
        val productId: String,
        val price: Int,
    ) : ClassAuthority

    /**
     * Price to show for the material; null when it is free.
     */
    val purchasePrice: Int?
        get() = (this as? Purchase)?.price

    companion object {
        /**
         * Firestore stores either the string "free" or a map holding productId and price. A map
         * without a productId, or any other value, counts as free.
         */
        fun from(obj: Any?): ClassAuthority {
            val map = obj as? Map<*, *> ?: return Free
            val productId = map["productId"] as? String ?: return Free
            return Purchase(
                productId = productId,
                price = (map["price"] as? Number)?.toInt() ?: 0,
            )
        }
    }
}
