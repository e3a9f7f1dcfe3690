/*
 * Loads the product for the order summary and, in parallel, waits for the purchase record; both
 * start when the view model is created. Unlike the content purchase, the purchase state and the
 * URL here are Compose state that the view reads directly. A failed URL request is only logged,
 * and no error is exposed. When the record turns PURCHASED, the state becomes IsPurchased,
 * carrying the material's title, price and ids from the navigation argument.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository
import kr.bradelio.orzocsat.ui.classpurchase.navigation.ClassMaterialPurchaseArgs
import kr.bradelio.orzocsat.usecase.GetPaymentProductUseCase
import kr.bradelio.orzocsat.usecase.purchase.PurchaseProductUseCase

/**
 * Shows a paid class material's order, issues the external payment page's URL, and watches
 * users/{uid}/userPurchases until the backend records the product PURCHASED.
 */
@HiltViewModel
class ClassMaterialPurchaseViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getPaymentProductUseCase: GetPaymentProductUseCase,
    private val purchaseProductUseCase: PurchaseProductUseCase,
    private val userPurchaseRepository: UserPurchaseRepository,
) : NewORZOViewModel() {

    private val info = ClassMaterialPurchaseArgs(savedStateHandle, Json { ignoreUnknownKeys = true })
        .classMaterialInfo

    private val _productUiState =
        MutableStateFlow<ClassMaterialProductUiState>(ClassMaterialProductUiState.Loading)
    val productUiState: StateFlow<ClassMaterialProductUiState> = _productUiState.asStateFlow()

    /**
     * This is Compose state with a private setter: the view reads it during composition and
     * recomposes when it changes, and only this class writes it.
     */
    var purchaseProductUiState: ClassMaterialPurchaseUiState by mutableStateOf(ClassMaterialPurchaseUiState.Idle)
        private set

    /**
     * The payment page to open; the view clears it with movePurchaseURLComplete once opened.
     */
    var purchaseURL: String? by mutableStateOf(null)
        private set

    init {
        viewModelScope.launch {
            _productUiState.value = getPaymentProductUseCase(info.productId).fold(
                onSuccess = { product ->
                    ClassMaterialProductUiState.Success(
                        tutorName = info.tutorNickname,
                        organizationName = info.organizationName,
                        title = product.title,
                        price = product.price,
                    )
                },
                onFailure = {
                    crashlytics.recordException(it)
                    ClassMaterialProductUiState.Error(it)
                }
            )
        }
        // As in the content purchase, a failed result counts as not purchased, and the wait
        // continues until the first true.
        viewModelScope.launch {
            // Suspends until the purchase record of this product says PURCHASED.
            userPurchaseRepository.listenIsPurchased(info.productId)
                .first { it.getOrDefault(false) }
            // purchasedAt is the device's clock at the moment the record was seen, not a time read
            // from the record.
            purchaseProductUiState = ClassMaterialPurchaseUiState.IsPurchased(
                purchasedAt = Date(),
                title = info.materialTitle,
                price = info.price,
                materialId = info.materialId,
                organizationClassroomId = info.organizationClassroomId,
            )
        }
    }

    fun getPurchaseURL() {
        purchaseProductUiState = ClassMaterialPurchaseUiState.InProgress
        viewModelScope.launch {
            purchaseProductUseCase(info.productId)
                .onSuccess { purchaseURL = it }
                .onFailure { crashlytics.recordException(it) }
            // Only InProgress is reset. If the listener switched the state to IsPurchased while
            // the URL was being fetched, that state is kept; otherwise a success or a logged
            // failure alike returns the state to Idle.
            if (purchaseProductUiState == ClassMaterialPurchaseUiState.InProgress) {
                purchaseProductUiState = ClassMaterialPurchaseUiState.Idle
            }
        }
    }

    fun movePurchaseURLComplete() {
        // mutableStateOf's default policy ignores a write of an equal value, so this reset lets
        // the same URL be published again later.
        purchaseURL = null
    }
}
