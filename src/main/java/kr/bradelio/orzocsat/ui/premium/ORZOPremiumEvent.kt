/*
 * Defines the closed set of analytics events the premium purchase screen reports: appearing,
 * tapping purchase or support chat, completing a purchase, closing the completion screen, and the
 * flow for asking a parent to pay. Each event is an immutable data class that takes its event name
 * from a private constant and builds its parameter map once, at construction, from its constructor
 * values. A caller creates an event and passes it on as an AnalyticsEvent, which exposes only name
 * and params.
 */
package kr.bradelio.orzocsat.ui.premium

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

/**
 * Because the interface is sealed and every implementation is nested here, a when over
 * ORZOPremiumEvent can be exhaustive without an else branch.
 */
sealed interface ORZOPremiumEvent : AnalyticsEvent {
    /**
     * The constants are private, so these event names can only be produced through the nested
     * classes below.
     */
    companion object {
        private const val APPEAR = "orzoPremium_appear"
        private const val TAP_PURCHASE = "orzoPremium_tapPurchase"
        private const val TAP_CHANNELTALK = "orzoPremium_tapChanneltalk"
        private const val TAP_PURCHASE_COMPLETE_CLOSE = "orzoPremium_purchase_completed_tapClose"
        private const val COMPLETE_PURCHASE_SUCCEED = "orzoPremium_completePurchaseSucceed"
        private const val TAP_OPEN_REQUEST_TO_PARENT = "orzoPremium_openParentRequest"
        private const val TAP_SEND_REQUEST_TO_PARENT = "orzoPremium_sendParentRequest"
        private const val TAP_SEND_LINK_TO_PARENT = "orzoPremium_parents_send_tapSendlink"
    }

    /**
     * groupName defaults to "default" here and in TapPurchase, CompletePurchaseSucceed,
     * TapChannelTalk and TapPurchaseCompleteClose, while the two parent-request events and
     * TapSendLinkToParent require it.
     */
    data class Appear(
        val presenter: String,
        val groupName: String = "default"
    ): ORZOPremiumEvent {
        /**
         * name and params are declared in the class body, so data-class equals, hashCode, toString
         * and copy ignore them; copy still rebuilds them, e.g. copy(groupName = "b") yields params
         * with "group" to "b".
         */
        override val name: String = APPEAR
        override val params: Map<String, Any> = mapOf(
            "root" to presenter,
            "group" to groupName
        )
    }

    data class TapOpenRequestToParent(
        val productId: String,
        val groupName: String
    ): ORZOPremiumEvent {
        override val name: String = TAP_OPEN_REQUEST_TO_PARENT
        override val params: Map<String, Any> = mapOf(
            "productId" to productId,
            "group" to groupName
        )
    }

    data class TapSendRequestToParent(
        val productId: String,
        val groupName: String
    ): ORZOPremiumEvent {
        override val name: String = TAP_SEND_REQUEST_TO_PARENT
        override val params: Map<String, Any> = mapOf(
            "productId" to productId,
            "group" to groupName
        )
    }

    data class TapPurchase(
        val root: String,
        val product: String,
        val productId: String,
        val amount: Double,
        val groupName: String = "default"
    ): ORZOPremiumEvent {
        override val name: String = TAP_PURCHASE
        /**
         * mapOf keeps insertion order, so the parameters iterate in the order listed, and amount
         * is stored as a boxed Double in the Any-typed map.
         */
        override val params: Map<String, Any> = mapOf(
            "root" to root,
            "product" to product,
            "productId" to productId,
            "amount" to amount,
            "group" to groupName
        )
    }

    data class CompletePurchaseSucceed(
        val productId: String,
        val transactionId: String,
        val amount: Double,
        val groupName: String = "default"
    ): ORZOPremiumEvent {
        override val name: String = COMPLETE_PURCHASE_SUCCEED
        override val params: Map<String, Any> = mapOf(
            "productId" to productId,
            "transactionId" to transactionId,
            "amount" to amount,
            "group" to groupName
        )
    }

    data class TapSendLinkToParent(
        val product: String,
        val productId: String,
        val amount: Double,
        val groupName: String
    ): ORZOPremiumEvent {
        override val name: String = TAP_SEND_LINK_TO_PARENT
        override val params: Map<String, Any> = mapOf(
            "product" to product,
            "productId" to productId,
            "amount" to amount,
            "group" to groupName
        )
    }

    data class TapChannelTalk(
        val groupName: String = "default"
    ): ORZOPremiumEvent {
        override val name: String = TAP_CHANNELTALK
        override val params: Map<String, Any> = mapOf(
            "group" to groupName
        )
    }

    data class TapPurchaseCompleteClose(
        val root: String,
        val product: String,
        val groupName: String = "default"
    ): ORZOPremiumEvent {
        /**
         * Unlike TapPurchase, this event carries no productId or amount, only root, product and
         * group.
         */
        override val name: String = TAP_PURCHASE_COMPLETE_CLOSE
        override val params: Map<String, Any> = mapOf(
            "root" to root,
            "product" to product,
            "group" to groupName
        )
    }
}
