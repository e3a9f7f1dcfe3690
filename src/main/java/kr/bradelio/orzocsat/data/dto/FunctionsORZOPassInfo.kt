/*
 * Holds the pass screen payload decoded with kotlinx.serialization and turns it into the domain
 * ORZOPassInfo. Each list field is converted element by element through its own DTO mapper, and
 * the results are passed into one domain object.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ORZOPassInfo

/**
 * None of the eight lists has a default, so decoding fails if any key is missing; an empty JSON
 * array is accepted.
 */
@Serializable
data class FunctionsORZOPassInfo(
    @SerialName("products")
    val products: List<FunctionsORZOPassProduct>,
    @SerialName("allProducts")
    val allProducts: List<FunctionsORZOPassProduct>,
    @SerialName("passProducts")
    val passProducts: List<FunctionsORZOPassProduct>,
    @SerialName("premiumProducts")
    val premiumProducts: List<FunctionsORZOPassProduct>,
    @SerialName("banners")
    val banners: List<FunctionsORZOPassBanner>,
    @SerialName("benefits")
    val benefits: List<FunctionsORZOPassBenefit>,
    @SerialName("reviews")
    val reviews: List<FunctionsORZOPassReview>,
    @SerialName("faqs")
    val faqs: List<FunctionsORZOPassFAQ>
) {
    /**
     * Each list keeps its element order and size, and an empty list maps to an empty list.
     */
    fun toORZOPassInfo(): ORZOPassInfo {
        val banners = banners.map { it.toORZOPassBanner() }
        val benefits = benefits.map { it.toORZOPassBenefit() }
        val reviews = reviews.map { it.toORZOPassReview() }
        val faqs = faqs.map { it.toORZOPassFAQ() }
        val products = products.map { it.toORZOPassProduct() }
        val allProducts = allProducts.map { it.toORZOPassProduct() }
        val passProducts = passProducts.map { it.toORZOPassProduct() }
        val premiumProducts = premiumProducts.map { it.toORZOPassProduct() }

        // Named arguments bind each list by name, so this order need not match the constructor's.
        return ORZOPassInfo(
            products = products,
            banners = banners,
            benefits = benefits,
            reviews = reviews,
            faqs = faqs,
            allProducts = allProducts,
            passProducts = passProducts,
            premiumProducts = premiumProducts
        )
    }
}
