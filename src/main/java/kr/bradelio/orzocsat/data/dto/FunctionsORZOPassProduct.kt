/*
 * Holds a product record decoded with kotlinx.serialization and turns it into the domain
 * ORZOPassProduct. Every field is copied as is, except productType and endDate.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.FunctionsTimestampSerializer
import kr.bradelio.orzocsat.domain.model.ORZOPassProduct
import kr.bradelio.orzocsat.domain.model.ORZOPassProductPriceType

/**
 * endDate is decoded through FunctionsTimestampSerializer into a Firebase Timestamp and may be
 * null.
 */
@Serializable
data class FunctionsORZOPassProduct(
    val productId: String,
    val title: String,
    val subtitle: String?,
    val currentPrice: Int,
    val isRecommended: Boolean,
    val isVisible: Boolean,
    val priceType: ORZOPassProductPriceType,
    val originalPrice: Int,
    val monthlyPrice: Int,
    val tag: String,
    val productType: String,
    val isTrialAvailable: Boolean,
    @Serializable(with = FunctionsTimestampSerializer::class)
    val endDate: Timestamp?
) {
    /**
     * productType goes from a raw string to a ProductType through ProductType.from. endDate
     * becomes a java.util.Date through toDate(), and a null endDate stays null.
     */
    fun toORZOPassProduct(): ORZOPassProduct = ORZOPassProduct(
        productId = productId,
        title = title,
        subtitle = subtitle,
        currentPrice = currentPrice,
        isRecommended = isRecommended,
        isVisible = isVisible,
        priceType = priceType,
        originalPrice = originalPrice,
        monthlyPrice = monthlyPrice,
        tag = tag,
        productType = ORZOPassProduct.ProductType.from(productType),
        isTrialAvailable = isTrialAvailable,
        endDate = endDate?.toDate()
    )
}
