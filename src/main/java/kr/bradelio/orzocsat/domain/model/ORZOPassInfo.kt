/*
 * Holds the pass screen's products, banners, benefits, reviews and FAQs, and chooses which
 * products to show from a remote config value.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.util.manager.adapters.FirebaseRemoteConfigManager

data class ORZOPassInfo(
    val products: List<ORZOPassProduct>,
    val banners: List<ORZOPassBanner>,
    val benefits: List<ORZOPassBenefit>,
    val reviews: List<ORZOPassReview>,
    val faqs: List<ORZOPassFAQ>,

    val allProducts: List<ORZOPassProduct>,
    val passProducts: List<ORZOPassProduct>,
    val premiumProducts: List<ORZOPassProduct>
) {
    fun getProducts(orzoPremiumProducts: FirebaseRemoteConfigManager.ORZOPremiumProducts?): List<ORZOPassProduct> {
        // A ProductIds config keeps the allProducts entries whose id it lists, in allProducts
        // order; null or any other config returns products.
        return when (orzoPremiumProducts) {
            is FirebaseRemoteConfigManager.ORZOPremiumProducts.ProductIds -> allProducts.filter {
                orzoPremiumProducts.productIds.contains(it.productId)
            }

            else -> products
        }
    }
}
