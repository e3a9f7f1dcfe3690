/*
 * Models a customer's purchase of a product, built from a Firestore DTO through create. Status
 * maps stored status strings to enum constants, ProductType parses a raw value that is either the
 * string NonConsumable or a Consumable structure, and PaymentMethod holds a payment link.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kr.bradelio.orzocsat.data.dto.FirestoreUserPurchase
import kr.bradelio.orzocsat.util.extension.toJsonElement

data class UserPurchase(
    val id: String = "",
    val customerId: String = "",
    val product: Product,
    val status: Status,
    val purchasedAt: Date,
) {
    @Serializable
    enum class Status(val rawValue: String) {
        /**
         * Each annotated name matches its rawValue, so both spellings refer to the same stored
         * string.
         */
        @PropertyName("WaitingForPayment")
        WAITING_FOR_PAYMENT("WaitingForPayment"),

        @PropertyName("Purchased")
        PURCHASED("Purchased"),

        @PropertyName("Refunded")
        REFUNDED("Refunded"),
    }

    @Serializable
    data class Product(
        val id: String = "",
        val title: String = "",
        val sellerId: String = "",
        val price: Int = 0
    )

    @Serializable
    sealed class ProductType {
        @Serializable
        data object NonConsumable : ProductType()
        @Serializable
        data class Consumable(
            val type: String?,
            val expirationDate: Long? = null,
            val durationInMonth: Int? = null) : ProductType() {}
        companion object {
            /**
             * Extra keys in stored Consumable data are ignored instead of failing the decode.
             */
            private val json = Json { ignoreUnknownKeys = true }

            // "NonConsumable" is stored as a plain string; anything else is a Consumable structure
            fun from(obj: Any?): ProductType {
                // For example, a map with type and durationInMonth 3 becomes a Consumable with
                // expirationDate null.
                return if (obj == "NonConsumable")
                    NonConsumable
                else
                    json.decodeFromJsonElement<Consumable>(obj.toJsonElement())
            }
        }
    }

    @Serializable
    sealed class PaymentMethod {
        @Serializable
        data class PaypleLink(val url: String) : PaymentMethod()
    }

    companion object {
        /**
         * Date reads purchasedAt as milliseconds since the epoch.
         */
        fun create(dto: FirestoreUserPurchase) = UserPurchase(
            dto.id,
            dto.customerId,
            dto.product,
            dto.status,
            Date(dto.purchasedAt)
        )
    }
}
