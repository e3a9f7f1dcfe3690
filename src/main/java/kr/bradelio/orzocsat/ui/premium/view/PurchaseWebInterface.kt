/*
 * Lets JavaScript in a WebView call into Kotlin, with each exposed method forwarding its arguments
 * to a callback given to the constructor. Purchase and parent-request calls first bundle their
 * arguments into data objects, and the rest pass them through unchanged.
 */
package kr.bradelio.orzocsat.ui.premium.view

import android.webkit.JavascriptInterface

/**
 * WebView에서 Kotlin 기능을 호출할 수 있도록 하는 JavaScript 인터페이스
 */
class PurchaseWebInterface(
    val requestChannelTalk: () -> Unit,
    val doPurchaseProduct: (PurchaseRequestData) -> Unit,
    val doSharePurchaseLink: (String, String) -> Unit,
    val doHideForSevenDays: () -> Unit,
    val setCouponAlarm: () -> Unit,
    val doOpenParentRequest: (String) -> Unit,
    val doSendParentRequest: (SendParentRequestData) -> Unit
) {
    /**
     * WebView runs these annotated methods on a background thread, not the main thread, so each
     * callback runs there too.
     */
    @JavascriptInterface
    fun purchaseProduct(
        productId: String,
        eventParameterValue: String,
        currentPrice: Int,
        billingType: String
    ) {
        doPurchaseProduct(PurchaseRequestData(productId, eventParameterValue, currentPrice, billingType))
    }

    @JavascriptInterface
    fun openChannelTalk() {
        requestChannelTalk()
    }

    @JavascriptInterface
    fun sharePurchaseLink(productId: String, shareMessageFormat: String) {
        doSharePurchaseLink(productId, shareMessageFormat)
    }

    @JavascriptInterface
    fun hideForSevenDays() {
        doHideForSevenDays()
    }

    @JavascriptInterface
    fun setPushNotificationForCoupon() {
        setCouponAlarm()
    }

    @JavascriptInterface
    fun sendParentRequest(productId: String, studentName: String, phoneNumber: String) {
        // Wraps the three strings in the order they are received.
        doSendParentRequest(SendParentRequestData(productId, studentName, phoneNumber))
    }

    @JavascriptInterface
    fun openParentRequest(productId: String) {
        doOpenParentRequest(productId)
    }
}
