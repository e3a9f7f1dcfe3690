/*
 * Drives the home screen by loading curated content, recently opened materials and the user's
 * coupon into StateFlows that the UI observes. These loads do not start in init. They run only
 * while something collects networkConnectionState and the network flow emits true, so the UI must
 * collect that flow for the screen to fill. The coupon path is a small state machine: an existing
 * coupon becomes Timer if activated or Alert if not, a missing coupon is created and shown as
 * Alert, and a button click on the alert activates it into Timer. Two flags persist in
 * SharedPreferences; init reads them into memory once, and later writers update both copies.
 */
package kr.bradelio.orzocsat.ui.home.viewmodel

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.Article
import kr.bradelio.orzocsat.domain.model.CuratedContent
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.ui.home.HomeEvent
import kr.bradelio.orzocsat.ui.main.view.CouponEvent
import kr.bradelio.orzocsat.usecase.CreateUserMaterialUseCase
import kr.bradelio.orzocsat.usecase.GetCuratedContentUseCase
import kr.bradelio.orzocsat.usecase.GetRecentlyOpenedUserMaterialsUseCase
import kr.bradelio.orzocsat.usecase.coupon.ActiveCouponUseCase
import kr.bradelio.orzocsat.usecase.coupon.CreateCouponUseCase
import kr.bradelio.orzocsat.usecase.coupon.GetCouponUseCase
import kr.bradelio.orzocsat.usecase.review.GoogleReviewTrigger
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase
import kr.bradelio.orzocsat.util.analytics.ActivationEvent
import kr.bradelio.orzocsat.util.analytics.zipForFunnel
import kr.bradelio.orzocsat.util.extension.asResult
import kr.bradelio.orzocsat.util.manager.NetworkStateManager
import kr.bradelio.orzocsat.util.manager.adapters.ORZOOneSignalManager

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getCuratedContentUseCase: GetCuratedContentUseCase,
    private val sharedPreferences: SharedPreferences,
    val createUserMaterialUseCase: CreateUserMaterialUseCase,
    private val userGoogleReviewUseCase: UserGoogleReviewUseCase,
    private val getRecentlyOpenedUserMaterialsUseCase: GetRecentlyOpenedUserMaterialsUseCase,
    private val getCouponUseCase: GetCouponUseCase,
    private val createCouponUseCase: CreateCouponUseCase,
    private val activeCouponUseCase: ActiveCouponUseCase,
    private val orzoOneSignalManager: ORZOOneSignalManager,
) : NewORZOViewModel() {

    companion object {
        /**
         * This key is read with a default of true, so a fresh install reports that the directory
         * needs deleting until completeToDeleteTextbookDir stores false.
         */
        const val NEED_TO_DELETE_TEXTBOOK_DIR = "need_to_delete_textbook_dir"
        /**
         * This key is read with a default of false and is only ever written as true, by
         * savePermissionCheckResult.
         */
        const val NOTIFICATIONS_PERMISSION_CHECKED = "notification_permission_checked"
    }

    /**
     * A non-null value means an article detail is open. showArticleDetail sets it and
     * hideArticleDetail clears it.
     */
    private val _articleToOpen = MutableStateFlow<Article?>(null)
    val articleToOpen: StateFlow<Article?>
        get() = _articleToOpen

    private val _needToDeleteTextbookDir = MutableStateFlow(false)
    val needToDeleteTextbookDir: StateFlow<Boolean>
        get() = _needToDeleteTextbookDir

    /**
     * This is Compose state rather than a flow. It holds the type of the last material that was
     * added successfully, and dismissSnackbar sets it back to null. Only this class can write it.
     */
    var gridTypeToMove: ORZOMaterialType? by mutableStateOf(null)
        private set

    // 권한 확인 여부
    private val permissionCheckedState = mutableStateOf(false)

    /**
     * This mirrors the stored preference. init sets it from the stored value, and
     * savePermissionCheckResult sets it to true after persisting.
     */
    private fun setPermissionChecked(checked: Boolean) {
        permissionCheckedState.value = checked
    }

    fun isPermissionChecked(): Boolean {
        return permissionCheckedState.value
    }

    /**
     * The state starts as Loading and only loadHomeContent writes it, so it stays Loading until
     * the network flow first emits true.
     */
    private val _homeUiState = MutableStateFlow<HomeUiState>(HomeUiState.Loading)
    val homeUiState: StateFlow<HomeUiState> = _homeUiState.asStateFlow()

    /**
     * The list is empty both before the first load and after a failed one, so the UI sees the same
     * value in both cases.
     */
    private val _recentlyOpenedUserMaterial = MutableStateFlow<List<UserORZOMaterial>>(emptyList())
    val recentlyOpenedUserMaterialsState = _recentlyOpenedUserMaterial.asStateFlow()

    // ---------------------------- Coupon ----------------------------
    private val _couponUiState = MutableStateFlow<CouponUiState>(CouponUiState.Idle)
    val couponUiState: StateFlow<CouponUiState> = _couponUiState.asStateFlow()

    // 네트워크가 연결되면 쿠폰과 홈 데이터를 다시 불러옴
    val networkConnectionState: StateFlow<Boolean> = NetworkStateManager.networkActivated
        .map { networkActivated ->
            if (networkActivated) {
                // These three loads are side effects inside map. They run again on every true
                // emission while the flow is collected. When the last subscriber leaves, the
                // upstream keeps running for 2 seconds; after that, a new subscriber restarts it
                // and the loads can run again.
                loadUserCoupon()
                loadHomeContent()
                loadRecentlyOpenedUserMaterials()
            }
            // The boolean passes through unchanged. Before any upstream emission, collectors see
            // the initial value false.
            networkActivated
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2_000),
            initialValue = false,
        )

    /**
     * This is the in-memory cache for curated content. Only a successful fetch fills it, and
     * loadHomeContent returns from it instead of fetching.
     */
    private val _lastHomeCuratedContents = mutableListOf<CuratedContent>()

    /**
     * The preferences are read synchronously here, so both flags hold their stored values before
     * the UI reads them.
     */
    init {
        _needToDeleteTextbookDir.update {
            sharedPreferences.getBoolean(
                NEED_TO_DELETE_TEXTBOOK_DIR,
                true,
            )
        }
        setPermissionChecked(
            sharedPreferences.getBoolean(
                NOTIFICATIONS_PERMISSION_CHECKED,
                false,
            ),
        )
        // Both notification-manager calls run once for each ViewModel instance, at construction.
        orzoOneSignalManager.setNotification()
        orzoOneSignalManager.setHomeAppearInAppMsgTrigger()
    }

    /**
     * Every resume sends the Appear event paired with the BROWSE funnel type. zipForFunnel's
     * result is spread into the vararg.
     */
    override fun onResumeCycle() {
        sendAnalyticsEvent(
            *HomeEvent.Appear.zipForFunnel(
                ActivationEvent.Type.BROWSE,
            ),
        )
    }

    /**
     * Example: on the first true network emission the cache is empty, so a fetch is launched. On a
     * later true emission after that fetch succeeded, the cache is non-empty, so Success is set
     * immediately and no request is made.
     */
    private fun loadHomeContent(refreshMode: Boolean = false) {
        // Clearing the cache first makes the check below fall through to a fresh fetch.
        if (refreshMode) _lastHomeCuratedContents.clear()

        // 캐시가 있으면 재활용 (단, refreshMode일 때는 무시하고 새로 로드)
        if (!refreshMode && _lastHomeCuratedContents.isNotEmpty()) {
            _homeUiState.update { HomeUiState.Success(_lastHomeCuratedContents) }
            return
        }

        // Each call launches a separate coroutine. collectLatest cancels only stale handling
        // within this one collection, not fetches launched by earlier calls.
        viewModelScope.launch {
            getCuratedContentUseCase()
                .asResult()
                .collectLatest { result ->
                    result.fold(
                        onFailure = { exception ->
                            crashlytics.recordException(exception)
                            _homeUiState.update {
                                // On failure the cache is left as it was, and the state shows
                                // Error in place of any earlier Success.
                                HomeUiState.Error(exception)
                            }
                        },
                        onSuccess = { contents ->
                            _lastHomeCuratedContents.clear()
                            _lastHomeCuratedContents.addAll(contents)
                            // UI에 즉시 반영
                            _homeUiState.update {
                                HomeUiState.Success(_lastHomeCuratedContents)
                            }
                        },
                    )
                }
        }
    }

    /**
     * There is no cache here, so every call fetches again, and a failure replaces any earlier list
     * with an empty one.
     */
    private fun loadRecentlyOpenedUserMaterials() {
        viewModelScope.launch {
            getRecentlyOpenedUserMaterialsUseCase()
                .asResult()
                .collectLatest { result ->
                    result.fold(
                        onFailure = { exception ->
                            crashlytics.recordException(exception)
                            _recentlyOpenedUserMaterial.update {
                                emptyList()
                            }
                        },
                        onSuccess = { materials ->
                            _recentlyOpenedUserMaterial.update { materials }
                        },
                    )
                }
        }
    }

    /**
     * This replaces the coupon state wholesale. The coupon loaders use it, and it is also public,
     * so the UI can set the state directly.
     */
    fun changeCouponUiState(newValue: CouponUiState) {
        _couponUiState.update { newValue }
    }

    /**
     * The analytics event is sent before the detail state changes.
     */
    fun showArticleDetail(article: Article) {
        sendAnalyticsEvent(HomeEvent.TabCuratedArticle(article))
        _articleToOpen.value = article
    }

    /**
     * The article argument is used only for the analytics event. The open article is cleared
     * regardless of which one is passed.
     */
    fun hideArticleDetail(article: Article) {
        sendAnalyticsEvent(HomeEvent.TabArticleClose(article))
        _articleToOpen.value = null
    }

    /**
     * The in-memory flag drops to false at once. apply() writes the preference asynchronously, so
     * later ViewModel instances also start with false.
     */
    fun completeToDeleteTextbookDir() {
        _needToDeleteTextbookDir.update { false }
        sharedPreferences.edit()
            .putBoolean(
                NEED_TO_DELETE_TEXTBOOK_DIR,
                false,
            ).apply()
    }

    /**
     * launch returns immediately, so the TapAdd event and the review request below run without
     * waiting for the creation result.
     */
    fun addMaterial(material: ORZOMaterial) {
        viewModelScope.launch {
            // Only the material's id is sent. The created user material goes unused; success only
            // sets gridTypeToMove to this material's type.
            createUserMaterialUseCase(material.materialId)
                .asResult()
                .collectLatest { result ->
                    result.fold(
                        onFailure = { exception ->
                            crashlytics.recordException(exception)
                        },
                        onSuccess = { userMaterial ->
                            gridTypeToMove = material.type
                        },
                    )
                }
        }
        sendAnalyticsEvent(HomeEvent.TapAdd(material.title))
        // orzoMainContext is an optional function. The review request runs only when that function
        // exists and returns a non-null activity.
        orzoMainContext?.invoke()?.let {
            userGoogleReviewUseCase(
                activity = it,
                trigger = GoogleReviewTrigger.ADD_MATERIAL,
                event = { reviewEvent -> sendAnalyticsEvent(reviewEvent) },
            )
        }
    }

    fun dismissSnackbar() {
        gridTypeToMove = null
    }

    /**
     * On failure the exception is only recorded, and the coupon state keeps its previous value.
     */
    private fun loadUserCoupon() {
        viewModelScope.launch {
            getCouponUseCase()
                .asResult()
                .collectLatest { result ->
                    result.fold(
                        onFailure = { exception ->
                            crashlytics.recordException(exception)
                        },
                        onSuccess = { coupon ->
                            if (coupon != null) {
                                // 쿠폰이 있는 경우
                                // 쿠폰 활성화
                                if (coupon.isActivated) {
                                    // 쿠폰 보여주기
                                    changeCouponUiState(
                                        CouponUiState.Timer(
                                            coupon = coupon,
                                        ),
                                    )
                                    // The user's coupon is set in analytics only for an already
                                    // activated coupon. Unactivated coupons are reported through
                                    // the Appear event instead.
                                    analyticsManager.setUserCoupon(coupon)
                                } else {
                                    // alert 팝업 보여주기
                                    changeCouponUiState(
                                        CouponUiState.Alert(
                                            coupon = coupon,
                                        ),
                                    )
                                    sendAnalyticsEvent(CouponEvent.Appear(coupon))
                                }
                            } else {
                                // 쿠폰이 없는 경우 새로 생성
                                createCoupon()
                            }
                        },
                    )
                }
        }
    }

    /**
     * A new coupon always starts as an Alert. A null result leaves the coupon state unchanged.
     */
    private fun createCoupon() {
        viewModelScope.launch {
            createCouponUseCase()
                .asResult()
                .collectLatest { result ->
                    result.fold(
                        onFailure = { exception ->
                            crashlytics.recordException(exception)
                        },
                        onSuccess = { coupon ->
                            if (coupon != null) {
                                changeCouponUiState(
                                    CouponUiState.Alert(
                                        coupon = coupon,
                                    ),
                                )
                                sendAnalyticsEvent(CouponEvent.Appear(coupon))
                            }
                        },
                    )
                }
        }
    }

    /**
     * The coupon comes from the current state, not from a parameter. If that state carries no
     * coupon, the click does nothing.
     */
    fun onCouponAlertButtonClick(couponButtonType: CouponUiState.Alert.CouponButtonType) {
        viewModelScope.launch {
            // The alert switches to loading before the activation request, so the UI can reflect
            // the pending call.
            _couponUiState.value.coupon?.let { coupon ->
                changeCouponUiState(
                    CouponUiState.Alert(
                        coupon = coupon,
                        isLoading = true,
                    ),
                )

                // Any button type other than PRIMARY is reported as a secondary tap.
                when (couponButtonType) {
                    CouponUiState.Alert.CouponButtonType.PRIMARY -> {
                        sendAnalyticsEvent(CouponEvent.TapPrimary(coupon))
                    }
                    else -> {
                        sendAnalyticsEvent(CouponEvent.TapSecondary(coupon))
                    }
                }

                // On failure the alert leaves its loading state. On a null result the alert stays
                // in its loading state.
                activeCouponUseCase(coupon.id.id)
                    .asResult()
                    .collectLatest { result ->
                        result.fold(
                            onFailure = { exception ->
                                crashlytics.recordException(exception)
                                changeCouponUiState(
                                    CouponUiState.Alert(
                                        coupon = coupon,
                                    ),
                                )
                            },
                            onSuccess = { resultCoupon ->
                                if (resultCoupon != null) {
                                    // Activating through PRIMARY opens the Timer with help shown.
                                    // Any other button opens the Timer without it.
                                    when (couponButtonType) {
                                        CouponUiState.Alert.CouponButtonType.PRIMARY -> {
                                            changeCouponUiState(
                                                CouponUiState.Timer(
                                                    coupon = resultCoupon,
                                                    isShowHelp = true,
                                                ),
                                            )
                                        }

                                        else -> {
                                            changeCouponUiState(
                                                CouponUiState.Timer(
                                                    coupon = resultCoupon,
                                                ),
                                            )
                                        }
                                    }
                                    // The user's coupon is set in analytics only after activation
                                    // returns a non-null coupon.
                                    analyticsManager.setUserCoupon(resultCoupon)
                                }
                            },
                        )
                    }
            }
        }
    }

    /**
     * The preference is written before the in-memory flag changes. From then on, both stay true
     * for this install.
     */
    fun savePermissionCheckResult() {
        sharedPreferences.edit().putBoolean(NOTIFICATIONS_PERMISSION_CHECKED, true).apply()
        setPermissionChecked(true)
    }
}
