/*
 * Two coroutines start with the view model: one loads the payment product for its title and price,
 * and the other waits on the purchase record. getPurchaseURL marks the status IN_PROGRESS and
 * publishes either the payment page URL or an error; the view clears these with
 * movePurchaseURLComplete and dismissErrorDialog. Once the listener sets IS_PURCHASED,
 * createUserClassContent runs the create use case that matches the content kind and reports
 * Loading, then Success or Error.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository
import kr.bradelio.orzocsat.ui.classmain.viewmodel.CreateUserClassContentState
import kr.bradelio.orzocsat.ui.classpurchase.navigation.ClassContentPurchaseArgs
import kr.bradelio.orzocsat.ui.classpurchase.view.ClassContentInfo
import kr.bradelio.orzocsat.usecase.CreateUserClassExamPaperUseCase
import kr.bradelio.orzocsat.usecase.CreateUserClassMockExamUseCase
import kr.bradelio.orzocsat.usecase.CreateUserClassTextbookUseCase
import kr.bradelio.orzocsat.usecase.GetPaymentProductUseCase
import kr.bradelio.orzocsat.usecase.purchase.PurchaseProductUseCase

/**
 * Buys a paid class content (textbook, previous exam or mock exam) through the external payment
 * page, watches users/{uid}/userPurchases until it is PURCHASED, then adds the content for the user.
 */
@HiltViewModel
class ClassContentPurchaseViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getPaymentProductUseCase: GetPaymentProductUseCase,
    private val purchaseProductUseCase: PurchaseProductUseCase,
    private val createUserClassTextbookUseCase: CreateUserClassTextbookUseCase,
    private val createUserClassExamPaperUseCase: CreateUserClassExamPaperUseCase,
    private val createUserClassMockExamUseCase: CreateUserClassMockExamUseCase,
    private val userPurchaseRepository: UserPurchaseRepository,
) : NewORZOViewModel() {

    /**
     * ignoreUnknownKeys lets the navigation argument's JSON carry keys that ClassContentInfo does
     * not declare without decoding failing.
     */
    private val info = ClassContentPurchaseArgs(savedStateHandle, Json { ignoreUnknownKeys = true })
        .classContentInfo

    private val _productUiState = MutableStateFlow<ProductUiState>(ProductUiState.Loading)
    val productUiState: StateFlow<ProductUiState> = _productUiState.asStateFlow()

    private val _error = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = _error.asStateFlow()

    private val _purchaseURL = MutableStateFlow<String?>(null)
    val purchaseURL: StateFlow<String?> = _purchaseURL.asStateFlow()

    private val _purchaseProductStatus = MutableStateFlow(PurchaseProductStatus.IDLE)
    val purchaseProductStatus: StateFlow<PurchaseProductStatus> = _purchaseProductStatus.asStateFlow()

    private val _createUserClassContentState =
        MutableStateFlow<CreateUserClassContentState>(CreateUserClassContentState.Idle)
    val createUserClassContentState: StateFlow<CreateUserClassContentState> =
        _createUserClassContentState.asStateFlow()

    init {
        viewModelScope.launch {
            // Thumbnail, tutor and organization come from the navigation argument; only title and
            // price come from the product lookup. A failed lookup is logged and shown as Error.
            _productUiState.value = getPaymentProductUseCase(info.productId).fold(
                onSuccess = { product ->
                    ProductUiState.Success(
                        thumbnailURL = info.thumbnailURL,
                        tutorName = info.tutorNickname,
                        organizationName = info.organizationName,
                        title = product.title,
                        price = product.price,
                    )
                },
                onFailure = {
                    crashlytics.recordException(it)
                    ProductUiState.Error(it)
                }
            )
        }
        // getOrDefault(false) treats a failed result as not purchased, so an error keeps the wait
        // going instead of ending it; first stops collecting at the first true.
        viewModelScope.launch {
            // Suspends until the purchase record of this product says PURCHASED.
            userPurchaseRepository.listenIsPurchased(info.productId)
                .first { it.getOrDefault(false) }
            _purchaseProductStatus.value = PurchaseProductStatus.IS_PURCHASED
        }
    }

    fun getPurchaseURL() {
        // Set before launching, so the view sees IN_PROGRESS at once rather than after the
        // coroutine starts.
        _purchaseProductStatus.value = PurchaseProductStatus.IN_PROGRESS
        viewModelScope.launch {
            purchaseProductUseCase(info.productId)
                .onSuccess { _purchaseURL.value = it }
                .onFailure {
                    crashlytics.recordException(it)
                    _error.value = it
                }
            // compareAndSet resets only an IN_PROGRESS status. If the purchase listener has
            // already written IS_PURCHASED during the request, that value stays; otherwise both
            // success and failure return the status to IDLE.
            _purchaseProductStatus.compareAndSet(PurchaseProductStatus.IN_PROGRESS, PurchaseProductStatus.IDLE)
        }
    }

    fun movePurchaseURLComplete() {
        // MutableStateFlow drops a value equal to its current one, so without this reset a later
        // request that returned the same URL would not emit again.
        _purchaseURL.value = null
    }

    /**
     * Adds the bought content to the user's class contents; only after the purchase is recorded.
     */
    fun createUserClassContent() {
        // A call made before the purchase is recorded does nothing and leaves the create state as
        // it is.
        if (_purchaseProductStatus.value != PurchaseProductStatus.IS_PURCHASED) return
        _createUserClassContentState.value = CreateUserClassContentState.Loading
        viewModelScope.launch {
            val classroomId = info.organizationClassroomId
            // Each kind of content has its own create use case. map { } turns the mock exam
            // result's value into Unit, so all three branches give one Result type for the fold
            // below.
            val result = when (val content = info.content) {
                is ClassContentInfo.Content.Textbook ->
                    createUserClassTextbookUseCase(content.classTextbookId, classroomId)
                is ClassContentInfo.Content.ExamPaper ->
                    createUserClassExamPaperUseCase(content.classExamPaperId, classroomId)
                is ClassContentInfo.Content.MockExam ->
                    createUserClassMockExamUseCase(content.classMockExamId, classroomId).map { }
            }
            _createUserClassContentState.value = result.fold(
                onSuccess = { CreateUserClassContentState.Success },
                onFailure = {
                    crashlytics.recordException(it)
                    CreateUserClassContentState.Error(it)
                }
            )
        }
    }

    fun dismissDialog() {
        // Returns the create state to Idle, its starting value, so a finished Success or Error is
        // no longer reported.
        _createUserClassContentState.value = CreateUserClassContentState.Idle
    }

    fun dismissErrorDialog() {
        _error.value = null
    }
}
