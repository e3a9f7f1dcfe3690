/*
 * Drives the premium paywall screen: it builds the web paywall URL, starts a Play Billing purchase
 * for a chosen product, shares a purchase link or sends a request to a parent, and logs an
 * analytics event at each step. updateUserData must run before any purchase, because it stores the
 * presentContext that clickPurchaseButton and the purchase-completion handler read.
 * clickPurchaseButton saves the chosen PurchaseRequestData and launches billing. The init block's
 * collector then receives the acknowledged purchase, reads that saved data for its events, clears
 * loading and calls the stored dialog-close callback. Loading and alert state are Compose state
 * that the UI observes.
 */
package kr.bradelio.orzocsat.ui.premium.viewmodel

import android.app.Activity
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.Coupon
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.domain.model.Version
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlertData
import kr.bradelio.orzocsat.ui.premium.ORZOPremiumEvent
import kr.bradelio.orzocsat.ui.premium.view.PurchaseRequestData
import kr.bradelio.orzocsat.ui.premium.view.SendParentRequestData
import kr.bradelio.orzocsat.usecase.purchase.PurchaseProductUseCase
import kr.bradelio.orzocsat.usecase.purchase.SendParentRequestUseCase
import kr.bradelio.orzocsat.util.ORZOError
import kr.bradelio.orzocsat.util.extension.toDateString
import kr.bradelio.orzocsat.util.manager.BillingClientManager
import kr.bradelio.orzocsat.util.manager.GlobalAlertManager
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager

@HiltViewModel
class PremiumViewModel @Inject constructor(
    private val purchaseProductUseCase: PurchaseProductUseCase,
    private val sendParentRequestUseCase: SendParentRequestUseCase,
    private val sharedPreferences: SharedPreferences,
    private val serviceConfigurationRepository: ServiceConfigurationRepository,
    private val remoteConfigManager: RemoteConfigManager,
    internal val billingClientManager: BillingClientManager
) : NewORZOViewModel() {
    /**
     * Set by updateUserData or setUserData. This class only stores it and returns it.
     */
    private var userData: UserData? = null
    fun getUserData(): UserData? {
        return userData
    }
    fun setUserData(userData: UserData?) {
        this.userData = userData
    }

    /**
     * Invoked on the main dispatcher once a purchase is acknowledged, so the screen can close
     * itself. If it is null, nothing is closed.
     */
    private var requestDialogClose: (() -> Unit)? = null
    fun getRequestDialogClose(): (() -> Unit)? {
        return requestDialogClose
    }
    fun setRequestDialogClose(requestDialogClose: (() -> Unit)?) {
        this.requestDialogClose = requestDialogClose
    }

    /**
     * Saved by clickPurchaseButton. The acknowledged-purchase events and the share-link event read
     * it later. When it is null, those events send an empty string and a price of 0.0.
     */
    private var purchaseRequestData: PurchaseRequestData? = null
    fun getPurchaseRequestData(): PurchaseRequestData? {
        return purchaseRequestData
    }

    fun setPurchaseRequestData(purchaseRequestData: PurchaseRequestData?) {
        this.purchaseRequestData = purchaseRequestData
    }

    /**
     * Compose state, so any change recomposes the screen. Only code in this module can set it.
     */
    var isLoading: Boolean by mutableStateOf(false)
        internal set
    /**
     * Assigned only in updateUserData. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presentContext: PresentContext
    /**
     * Stays empty until the reviewing-version flow emits for the first time after updateUserData.
     */
    var premiumPaymentPageUrl: String by mutableStateOf("")
        internal set
    /**
     * Assigned at the start of the init coroutine. Most readers check isInitialized first and skip
     * their analytics event if it is not yet set.
     */
    internal lateinit var currentUserPurchaseGroup: String

    /**
     * Shows loading right away and starts a 3-second timer that hides it again, whatever else
     * happens. The tap is logged only once the purchase group is known.
     */
    val requestChannelTalk = {
        isLoading = true
        viewModelScope.async {
            // 3초 후에도 로딩이 지속되면 isLoading을 false로 설정
            delay(3000)
            isLoading = false
        }
        if (::currentUserPurchaseGroup.isInitialized) {
            sendAnalyticsEvent(
                ORZOPremiumEvent.TapChannelTalk(
                    groupName = currentUserPurchaseGroup
                )
            )
        }
    }

    init {
        viewModelScope.launch {
            // Assigned before collect starts, because collect suspends for as long as the flow
            // stays open and this coroutine would never reach a later line.
            currentUserPurchaseGroup = remoteConfigManager.ORZOPurchaseGroup
            // Every acknowledged purchase from the billing manager arrives here, including ones
            // started by clickPurchaseButton. Null emissions are ignored.
            billingClientManager.newPurchaseAcknowledged.collect { newPurchase ->
                if (newPurchase != null && ::currentUserPurchaseGroup.isInitialized) {
                    // Sends two events in one call. The product is the purchase's first product
                    // ID, the order ID falls back to an empty string, and the price comes from the
                    // saved purchaseRequestData.
                    sendAnalyticsEvent(
                        ORZOPremiumEvent.TapPurchaseCompleteClose(
                            presentContext.eventParameterValue,
                            purchaseRequestData?.eventParameterValue ?: "",
                            currentUserPurchaseGroup
                        ),
                        ORZOPremiumEvent.CompletePurchaseSucceed(
                            newPurchase.products.firstOrNull() ?: "",
                            newPurchase.orderId ?: "",
                            (purchaseRequestData?.currentPrice ?: 0).toDouble(),
                            currentUserPurchaseGroup
                        )
                    )

                    // Switches to the main dispatcher so the Compose state write and the UI
                    // callback run there.
                    withContext(Dispatchers.Main) {
                        isLoading = false
                        requestDialogClose?.invoke()
                    }
                }
            }
        }
    }

    fun updateUserData(
        userData: UserData?,
        premiumExpiredAt: Date?,
        presentContext: PresentContext,
        coupon: Coupon?
    ) {
        // Stores the arguments first, so that later purchase and analytics code can read them.
        this.userData = userData
        this.presentContext = presentContext
        val studentGrade = userData?.profile?.studentGrade?.rawValue
        sendAnalyticsEvent(
            ORZOPremiumEvent.Appear(
                presentContext.rawValue,
                currentUserPurchaseGroup
            )
        )
        viewModelScope.launch {
            // Each emission rebuilds the URL with the arguments captured here. collectLatest
            // cancels a rebuild still in progress when a new value arrives. A failed Result
            // becomes null, so the page is then built with isInReview=false.
            serviceConfigurationRepository.getReviewingVersion().collectLatest { result ->
                premiumPaymentPageUrl =
                    generatePurchasePageURL(
                        studentGrade,
                        premiumExpiredAt,
                        presentContext,
                        result.getOrNull(),
                        coupon
                    )
            }
        }
    }

    internal fun generatePurchasePageURL(
        studentGrade: String?,
        premiumExpiredAt: Date?,
        presentContext: PresentContext,
        reviewingVersion: Version? = null,
        coupon: Coupon?
    ): String {
        // The review check compares against this fixed version. If Version.create returns null,
        // the elvis turns the comparison into 0 and isInReview becomes false.
        val debugVersion: Version? = Version.create("4.25.0")
        // True only when a reviewing version exists and the fixed version compares greater than
        // it. For example, a reviewing version of 4.24.0 gives a positive compareTo result and so
        // true, while 4.25.0 gives 0 and so false.
        val isInReview = reviewingVersion != null && (debugVersion?.compareTo(reviewingVersion)
            ?: 0) > 0
        // A null studentGrade is written into the query as the literal text "null". The group
        // comes from currentUserPurchaseGroup, which must already be initialized.
        var url =
            "https://paywall.example/premium?platform=android&studentGrade=$studentGrade&isInReview=$isInReview&group=$currentUserPurchaseGroup&linkVersion=1.0"
        if (presentContext.hasHideForSevenDaysButton) {
            url += "&showHideButton=true"
        }
        // The expiry date is added only when one is given, formatted as year-month-day.
        premiumExpiredAt?.let {
            val formattedPremiumExpiredAt = premiumExpiredAt.toDateString("yyyy-MM-dd")
            url += "&premiumExpiredAt=$formattedPremiumExpiredAt"
        }
        coupon?.let {
            // Adds the promotion's enum name and the expiry as its string form, for example
            // couponPromotion=NAME&couponExpiredAt=<expiredAt>.
            url += "&couponPromotion=${coupon.promotion.name}&couponExpiredAt=${coupon.expiredAt}"
        }
        return url
    }

    fun clickPurchaseButton(
        purchaseRequestData: PurchaseRequestData,
        activity: Activity
    ) {
        // Saved before billing starts, so the init collector can attach this product's data to the
        // completion events.
        this.purchaseRequestData = purchaseRequestData

        sendAnalyticsEvent(
            ORZOPremiumEvent.TapPurchase(
                presentContext.eventParameterValue,
                purchaseRequestData.eventParameterValue,
                purchaseRequestData.productId,
                purchaseRequestData.currentPrice.toDouble(),
                currentUserPurchaseGroup
            )
        )

        // queryProductDetails returns a flow. Each emission either launches billing or, when it is
        // null, shows a product-not-found alert.
        viewModelScope.launch {
            billingClientManager
                .queryProductDetails(
                    productId = purchaseRequestData.productId, purchaseRequestData.billingType
                )
                .collectLatest { productDetails ->
                    if (productDetails != null) {
                        // Uses the first subscription offer. When there are no subscription
                        // offers, an empty token is passed instead.
                        val offerToken =
                            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
                        val billingFlowParams =
                            billingFlowParamsBuilder(productDetails, offerToken).build()
                        billingClientManager.launchBillingFlow(activity, billingFlowParams)
                    } else {
                        requestErrorMessageBox(
                            ORZOError.Purchase.NotFoundPurchaseProduct
                        )
                    }
                }
        }
    }

    /**
     * Wraps a single ProductDetailsParams in a list and returns the builder unbuilt, so the caller
     * must call build().
     */
    internal fun billingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams.Builder {
        return BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
        }
    }

    /**
     * Shows a global alert using the error's message resource.
     */
    internal fun requestErrorMessageBox(orzoError: ORZOError) {
        GlobalAlertManager.showAlert(
            ORZOAlertData(
                messageRes = orzoError.message
            )
        )
    }

    /**
     * Turns loading on, asks the use case for a purchase URL and hands it to shareLink. Both the
     * success and failure paths turn loading off again.
     */
    fun sharePurchaseLink(productId: String, shareLink: (String) -> Unit) {
        changeLoadingState(true)
        viewModelScope.launch {
            purchaseProductUseCase
                .invoke(productId = productId)
                .onSuccess { purchaseURL ->
                    shareLink(purchaseURL)
                    changeLoadingState(false)
                }
                .onFailure { error ->
                    crashlytics.recordException(error)
                    requestErrorMessageBox(ORZOError.Purchase.NotAvailablePurchase(error))
                    changeLoadingState(false)
                }
        }
        // Runs as soon as the coroutine is launched, without waiting for the URL. It reads the
        // last saved purchaseRequestData, not the productId passed in.
        if (::currentUserPurchaseGroup.isInitialized) {
            sendAnalyticsEvent(
                ORZOPremiumEvent.TapSendLinkToParent(
                    purchaseRequestData?.eventParameterValue ?: "",
                    purchaseRequestData?.productId ?: "",
                    (purchaseRequestData?.currentPrice ?: 0).toDouble(),
                    groupName = currentUserPurchaseGroup
                )
            )
        }
    }

    fun skipPopupSevenDays() {
        // Records the current epoch millis under a fixed key, writing it on the IO dispatcher.
        // apply() saves to disk asynchronously.
        viewModelScope.launch(Dispatchers.IO) {
            sharedPreferences
                .edit()
                .putLong("last_show_premium_popup_datetime", System.currentTimeMillis())
                .apply()
        }
    }

    /**
     * Idle until sendParentRequest finishes. It returns to Idle through onDismiss.
     */
    var alertState: SendParentRequestAlert by mutableStateOf(SendParentRequestAlert.Idle)
        private set

    /**
     * Loading is turned off before the alert state changes, on both success and failure. The
     * analytics event is sent immediately rather than after the result arrives.
     */
    fun sendParentRequest(data: SendParentRequestData) {
        changeLoadingState(true)
        viewModelScope.launch {
            sendParentRequestUseCase
                .invoke(
                    sendParentRequestData = data
                )
                .onSuccess {
                    changeLoadingState(false)
                    changeAlertState(SendParentRequestAlert.Success)
                }.onFailure {
                    crashlytics.recordException(it)
                    changeLoadingState(false)
                    changeAlertState(SendParentRequestAlert.Failure)
                }
        }
        if (::currentUserPurchaseGroup.isInitialized) {
            sendAnalyticsEvent(
                ORZOPremiumEvent.TapSendRequestToParent(
                    data.productId,
                    groupName = currentUserPurchaseGroup
                )
            )
        }
    }

    /**
     * Only logs the tap, and only when the purchase group is known.
     */
    fun openParentRequest(productId: String) {
        if (::currentUserPurchaseGroup.isInitialized) {
            sendAnalyticsEvent(
                ORZOPremiumEvent.TapOpenRequestToParent(
                    productId,
                    groupName = currentUserPurchaseGroup
                )
            )
        }
    }

    fun onDismiss() {
        changeAlertState(SendParentRequestAlert.Idle)
    }

    /**
     * The one place alertState is written, because its setter is private.
     */
    private fun changeAlertState(newAlertState: SendParentRequestAlert) {
        alertState = newAlertState
    }

    private fun changeLoadingState(newLoading: Boolean) {
        this.isLoading = newLoading
    }
}
