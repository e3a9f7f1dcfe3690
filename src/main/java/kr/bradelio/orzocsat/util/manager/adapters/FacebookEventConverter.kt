/*
 * Translates four of the app's analytics event types into Facebook standard event payloads for
 * FacebookAnalyticsManager. Each payload copies selected entries from the source event's params
 * under Facebook keys and adds fixed values such as the KRW currency. Every other event becomes
 * null, which the manager treats as nothing to send.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import javax.inject.Inject
import kr.bradelio.orzocsat.ui.materialexplorer.MaterialExplorerEvent
import kr.bradelio.orzocsat.ui.premium.ORZOPremiumEvent
import kr.bradelio.orzocsat.ui.userprofile.ForcedProfileEvent
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent
import kr.bradelio.orzocsat.util.manager.EventConverter

class FacebookEventConverter @Inject constructor() : EventConverter {
    /**
     * If event.params is null or lacks a key, that map entry is null, but the event is still
     * produced. Values are copied as stored, without type conversion.
     */
    override fun convert(event: AnalyticsEvent): FacebookAnalyticsManager.FacebookEvent? {
        // Every branch yields a FacebookRegularEvent. A completed purchase is sent as "Subscribe"
        // with _valueToSum, so this converter never reaches the manager's logPurchase path.
        // Registration always reports a _valueToSum of 0.
        return when (event) {
            is MaterialExplorerEvent.TapMaterial -> FacebookAnalyticsManager.FacebookEvent.FacebookRegularEvent(
                "fb_mobile_content_view",
                mapOf(
                    "fb_content_id" to event.params?.get("materialId"),
                    "fb_content_type" to "product"
                )
            )
            is ORZOPremiumEvent.TapPurchase ->
                FacebookAnalyticsManager.FacebookEvent.FacebookRegularEvent(
                    "fb_mobile_initiated_checkout",
                    mapOf(
                        "fb_content_id" to event.params?.get("productId"),
                        "fb_content_type" to "product",
                        "fb_currency" to "KRW",
                        "_valueToSum" to event.params?.get("amount")
                    )
                )
            is ORZOPremiumEvent.CompletePurchaseSucceed ->
                FacebookAnalyticsManager.FacebookEvent.FacebookRegularEvent(
                    "Subscribe",
                    mapOf(
                        "fb_order_id" to event.params?.get("transactionId"),
                        "fb_currency" to "KRW",
                        "_valueToSum" to event.params?.get("amount"),
                    )
                )
            is ForcedProfileEvent.CompleteTapOK ->
                FacebookAnalyticsManager.FacebookEvent.FacebookRegularEvent(
                    "fb_mobile_complete_registration",
                    mapOf(
                        "fb_registration_method" to event.params?.get("registrationMethod"),
                        "fb_currency" to "KRW",
                        "_valueToSum" to 0,
                    )
                )
            else -> null
        }
    }
}
