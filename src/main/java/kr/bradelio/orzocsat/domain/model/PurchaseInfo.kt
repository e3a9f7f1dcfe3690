/*
 * Turns a Play Billing Purchase into a serializable snapshot. PurchaseInfo.create keeps the raw
 * JSON and signature, then passes the purchase to PurchaseData.create. That method copies the
 * order fields and maps the state through PurchaseState.from.
 */
package kr.bradelio.orzocsat.domain.model

import com.android.billingclient.api.Purchase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

@Serializable
data class PurchaseInfo (
    val responseData: String,
    val signature: String,
    val purchaseData: PurchaseData
) {
    companion object {
        fun create(purchase: Purchase) = PurchaseInfo(
            responseData = purchase.originalJson,
            signature = purchase.signature,
            purchaseData = PurchaseData.create(purchase)
        )
    }

    @Serializable
    data class PurchaseData (
        val orderId: String?,
        val packageName: String,
        val productId: String,
        val purchaseTime: String,
        val purchaseState: PurchaseState,
        val purchaseToken: String,
        val autoRenewing: Boolean
    ) {
        companion object {
            /**
             * Throws if the purchase lists no product and keeps only the first product ID.
             * purchaseTime, in epoch milliseconds, becomes text in the yyyy.MM.dd HH:mm:ss pattern
             * in the device's default time zone.
             */
            fun create(purchase: Purchase) = PurchaseData(
                orderId = purchase.orderId,
                packageName = purchase.packageName,
                productId = purchase.products.firstOrNull() ?: throw Exception("product not found"),
                purchaseTime = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA).format(purchase.purchaseTime),
                purchaseState = PurchaseState.from(purchase.purchaseState),
                purchaseToken = purchase.purchaseToken,
                autoRenewing = purchase.isAutoRenewing
            )
        }
    }

    @Serializable
    enum class PurchaseState {
        /**
         * The serialized names differ from the constant names, so JSON carries Purchased, Pending
         * or Unspecified.
         */
        @SerialName("Purchased")
        PURCHASED,
        @SerialName("Pending")
        PENDING,
        @SerialName("Unspecified")
        UNSPECIFIED_STATE;

        companion object {
            /**
             * Any billing code other than purchased or pending, including unknown future codes,
             * maps to UNSPECIFIED_STATE.
             */
            fun from(findValue: Int): PurchaseState = when (findValue) {
                Purchase.PurchaseState.PURCHASED -> PURCHASED
                Purchase.PurchaseState.PENDING -> PENDING
                else -> UNSPECIFIED_STATE
            }
        }
    }
}
