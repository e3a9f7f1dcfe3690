/*
 * Wraps the Play Billing client for the app: it connects to the billing service, looks up product
 * details and owned purchases, starts purchase flows, and acknowledges purchases that come back
 * through onPurchasesUpdated. Results are shared with callers through three StateFlows: a
 * connection flag, the last acknowledged purchase, and a purchase error message. Callers should
 * call startBillingConnection before querying or launching a flow, and can end the connection with
 * terminateBillingConnection. After reacting to a new purchase, they reset it with
 * clearNewPurchaseAcknowledged.
 */
package kr.bradelio.orzocsat.util.manager

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Because the class registers itself as the client's listener, every purchase result from
 * launchBillingFlow arrives in onPurchasesUpdated on this same instance.
 */
class BillingClientManager(
	context: Context,
	private val crashlytics: FirebaseCrashlytics
) : PurchasesUpdatedListener {
	
	/**
	 * Only a successful setup sets this to true; nothing in this class sets it back to false, not
	 * on disconnect and not on endConnection.
	 */
	private val _billingConnectionState = MutableStateFlow(false)
	val billingConnectionState = _billingConnectionState.asStateFlow()
	
	/**
	 * Holds a purchase only after its acknowledgement returned OK and its state was PURCHASED; it
	 * keeps that value until clearNewPurchaseAcknowledged sets it to null.
	 */
	private val _newPurchaseAcknowledged = MutableStateFlow<Purchase?>(null)
	val newPurchaseAcknowledged = _newPurchaseAcknowledged.asStateFlow()
	
	/**
	 * Holds "ErrorCode : " plus the response code. It is never cleared here, and a StateFlow does
	 * not emit an equal string again, so the same code twice in a row reaches collectors once.
	 */
	private val _purchaseErrorMessageState = MutableStateFlow<String?>(null)
	val purchaseErrorMessageState = _purchaseErrorMessageState.asStateFlow()
	
	private val billingClient: BillingClient =
		BillingClient.newBuilder(context)
			.setListener(this)
			.enablePendingPurchases()
			.build()
	
	fun startBillingConnection() {
		// An already ready client is left alone, so repeated calls do not open a second
		// connection.
		if (!billingClient.isReady) {
			billingClient.startConnection(object : BillingClientStateListener {
				override fun onBillingSetupFinished(billingResult: BillingResult) {
					if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
						_billingConnectionState.value = true
					} else {
						// A failed setup is only reported to Crashlytics; the connection flag
						// keeps its earlier value.
						crashlytics.recordException(
							Exception(
								"ErrorCode : ${billingResult.responseCode} / billingResult : ${billingResult.debugMessage} /billingClient state : ${billingClient.connectionState}"
							)
						)
					}
				}
				
				// A lost connection is only reported; no reconnect is started here, and the flag
				// is not changed.
				override fun onBillingServiceDisconnected() {
					crashlytics.recordException(
						Exception("billing service disconnected\nstate : ${billingClient.connectionState}")
					)
				}
			})
		}
	}
	
	private fun retryBillingConnection() {
		var isRetryAttempted = false
		var retryCount = 1
		
		do {
			try {
				billingClient.startConnection(object : BillingClientStateListener {
					override fun onBillingSetupFinished(billingResult: BillingResult) {
						if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
							isRetryAttempted = true
						} else {
							crashlytics.recordException(
								Exception("Billing connection retry failed: ${billingResult.debugMessage}")
							)
						}
					}
					
					override fun onBillingServiceDisconnected() {
					}
				})
			} catch (e: Exception) {
				e.message?.let {
					crashlytics.recordException(
						Exception("Billing connection retry failed: $it")
					)
				}
				
				retryCount++
			}
		} while (retryCount <= 3 && !isRetryAttempted)
	}
	
	/**
	 * Cold flow that emits exactly one value per collection, the details or null, and runs the
	 * query on the IO dispatcher. billingType is a BillingClient.ProductType string such as SUBS
	 * or INAPP.
	 */
	fun queryProductDetails(
		productId: String,
		billingType: String
	) = flow<ProductDetails?> {
		val queryProductDetailsParams =
			QueryProductDetailsParams.newBuilder()
				.setProductList(
					mutableListOf(
						QueryProductDetailsParams.Product.newBuilder()
							.setProductId(productId)
							.setProductType(billingType)
							.build()
					       )
				               )
				.build()
		
		val productDetailsResult = billingClient.queryProductDetails(queryProductDetailsParams)
		
		val billingResult = productDetailsResult.billingResult
		val productDetailsList = productDetailsResult.productDetailsList
		
		emit(
			if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
				// Only one product is requested, so the first entry is that product. An empty or
				// null list is logged and gives null.
				if (!productDetailsList.isNullOrEmpty()) {
					productDetailsList.first()
				} else {
					crashlytics.recordException(
						Exception(
							"product is empty\nErrorCode : ${billingResult.responseCode} / billingResult : ${billingResult.debugMessage} /"
						)
					)
					null
				}
				
			} else {
				crashlytics.recordException(
					Exception(
						"queryProductDetails failed\nErrorCode : ${billingResult.responseCode} / billingResult : ${billingResult.debugMessage} /"
					)
				)
				null
			}
		)
	}.flowOn(Dispatchers.IO)
	
	
	// 첫 번째 구독 혜택에 가격이 0인 단계가 있으면 무료 체험 가능
	fun checkTrialEligible(productIds: List<String>) = flow<Boolean?> {
		// Empty input emits null without querying, so callers can tell this case apart from a
		// checked false.
		if (productIds.isEmpty()) {
			emit(null)
			return@flow
		}
		
		val queryProductDetailsParams =
			QueryProductDetailsParams.newBuilder()
				.setProductList(
					productIds.map { productId ->
						QueryProductDetailsParams.Product.newBuilder()
							.setProductId(productId)
							.setProductType(BillingClient.ProductType.SUBS)
							.build()
					}
				               )
				.build()
		
		val productDetailsResult = billingClient.queryProductDetails(queryProductDetailsParams)
		
		val billingResult = productDetailsResult.billingResult
		val productDetailsList = productDetailsResult.productDetailsList
		
		emit(
			if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
				// Only the first offer of each product is checked. For example, if product A's
				// first offer has phases priced 0 and 9900000 micros and product B's has 12000000,
				// A gives its free phase and B gives nothing. The list is then non-empty, so the
				// result is true. A null details list yields false.
				productDetailsList?.mapNotNull { productDetails ->
					productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
				}?.mapNotNull { pricingPhases ->
					pricingPhases.firstOrNull { it.priceAmountMicros == 0L }
				}?.isNotEmpty() == true
			} else {
				// 오류 처리
				crashlytics.recordException(
					Exception("checkFreeTrial failed\nErrorCode : ${billingResult.responseCode} / billingResult : ${billingResult.debugMessage} /")
				)
				null
			}
		)
	}
	
	/**
	 * The subscription list comes first, followed by the in-app list. A client that is not ready
	 * is only logged, and both queries still run.
	 */
	suspend fun queryPurchases(): List<Purchase> {
		if (!billingClient.isReady) {
			crashlytics.log("queryPurchases : BillingClient is not ready")
		}
		
		return queryPurchasesForProductType(BillingClient.ProductType.SUBS) + queryPurchasesForProductType(BillingClient.ProductType.INAPP)
	}
	
	private suspend fun queryPurchasesForProductType(productType: String): List<Purchase> {
		val params =
			QueryPurchasesParams.newBuilder()
				.setProductType(productType)
				.build()
		
		val purchasesResult = billingClient.queryPurchasesAsync(params)
		
		// A failed query for one type adds an empty list, so the combined result looks the same as
		// having no purchases of that type.
		return if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
			crashlytics.recordException(
				Exception(
					"ErrorCode : ${purchasesResult.billingResult.responseCode} / billingResult : ${purchasesResult.billingResult.debugMessage}"
				)
			)
			
			emptyList()
		} else {
			purchasesResult.purchasesList
		}
	}
	
	/**
	 * The result of the call is not used here; the outcome is delivered later to
	 * onPurchasesUpdated.
	 */
	fun launchBillingFlow(
		activity: Activity,
		params: BillingFlowParams
	) {
		if (!billingClient.isReady) {
			crashlytics.log("launchBillingFlow : BillingClient is not ready")
		}
		
		billingClient.launchBillingFlow(activity, params)
	}
	
	override fun onPurchasesUpdated(
		billingResult: BillingResult,
		purchases: List<Purchase>?
	) {
		// Each purchase in a successful update is acknowledged on its own. A user cancel is
		// silent, while any other failure is logged and published as the error message.
		if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
			!purchases.isNullOrEmpty()
		) {
			for (purchase in purchases) {
				acknowledgePurchases(purchase)
			}
		} else if (
			billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED
		) {
			crashlytics.recordException(
				Exception("ErrorCode : ${billingResult.responseCode} / billingResult : ${billingResult.debugMessage}")
			)
			
			_purchaseErrorMessageState.value = "ErrorCode : ${billingResult.responseCode}"
		}
	}
	
	// 승인되지 않은 구매를 승인하고, 구매 완료 상태면 새 구매로 알림
	private fun acknowledgePurchases(purchase: Purchase?) {
		purchase?.let {
			// Purchases that are already acknowledged are skipped, so they never reach
			// newPurchaseAcknowledged.
			if (!it.isAcknowledged) {
				val acknowledgePurchaseParams =
					AcknowledgePurchaseParams.newBuilder()
						.setPurchaseToken(
							it.purchaseToken
						                 )
						.build()
				
				// The callback runs asynchronously. A purchase that is not in the PURCHASED state
				// is sent for acknowledgement but is not published, even on OK.
				billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
					if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
						it.purchaseState == Purchase.PurchaseState.PURCHASED
					) {
						_newPurchaseAcknowledged.value = it
					}
				}
			}
		}
	}
	
	fun terminateBillingConnection() {
		// Only a ready client is ended; billingConnectionState still keeps its last value.
		if (billingClient.isReady) {
			billingClient.endConnection()
		}
	}
	
	//상태 전이된후에는 초기화해줘 새로 구매 감지를 위해(재사용을 위해서)
	fun clearNewPurchaseAcknowledged() {
		_newPurchaseAcknowledged.value = null
	}
}
