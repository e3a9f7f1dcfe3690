/*
 * Holds the main screen's Compose state and connects it to the user, billing, remote config,
 * opening popup and in-app chat sources. The init block starts several independent collectors on
 * viewModelScope. Each collector writes a new copy of the single State into state, so the UI
 * always reads one immutable snapshot. User data is stored as session keys in SharedPreferences,
 * triggers the FCM token upload and drives the authority lookup, while purchases and remote
 * configs are forwarded to their services. Flags such as status, isOpeningPopupShowing and
 * showingBottomNavItems are computed inside State from its fields rather than stored.
 */
package kr.bradelio.orzocsat.ui.main.viewmodels

import android.content.SharedPreferences
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.zoyi.channel.plugin.android.ChannelIO
import com.zoyi.channel.plugin.android.open.config.BootConfig
import com.zoyi.channel.plugin.android.open.enumerate.BootStatus
import com.zoyi.channel.plugin.android.open.listener.ChannelPluginListener
import com.zoyi.channel.plugin.android.open.model.PopupData
import com.zoyi.channel.plugin.android.open.model.Profile
import com.zoyi.channel.plugin.android.open.option.Language
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.Coupon
import kr.bradelio.orzocsat.domain.model.OpeningPopup
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.domain.model.Version
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository
import kr.bradelio.orzocsat.domain.repository.UserRepository
import kr.bradelio.orzocsat.ui.main.ORZOEvent
import kr.bradelio.orzocsat.ui.main.route.BottomNavScreen
import kr.bradelio.orzocsat.usecase.GetOpeningPopupUseCase
import kr.bradelio.orzocsat.usecase.UpdateReceivedRemoteConfigsUseCase
import kr.bradelio.orzocsat.usecase.purchase.GetUserAuthorityTypeUseCase
import kr.bradelio.orzocsat.usecase.purchase.UserAuthority
import kr.bradelio.orzocsat.usecase.services.ReceiptService
import kr.bradelio.orzocsat.usecase.services.UserService
import kr.bradelio.orzocsat.util.manager.BillingClientManager
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager

@HiltViewModel
class MainViewModel @Inject constructor(
    private val userService: UserService,
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository,
    private val serviceConfigurationRepository: ServiceConfigurationRepository,
    private val billingClientManager: BillingClientManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val receiptService: ReceiptService,
    private val updateReceivedRemoteConfigsUseCase: UpdateReceivedRemoteConfigsUseCase,
    private val openingPopupUseCase: GetOpeningPopupUseCase,
    private val getUserPurchaseTypeUseCase: GetUserAuthorityTypeUseCase,
) : NewORZOViewModel() {

    /**
     * Kept outside the mutableStateOf State, so setting a coupon does not trigger recomposition;
     * it is read through userCoupon.
     */
    private var _userCoupon: Coupon? = null
    val userCoupon: Coupon?
        get() = _userCoupon

    /**
     * Every update replaces the whole State through copy, and the private setter limits writes to
     * this view model's methods and callbacks.
     */
    var state by mutableStateOf(State())
        private set

    /**
     * These calls only start asynchronous work, so results arrive in no fixed order; each result
     * copies the latest state and changes only its own fields.
     */
    init {
        getUserData()
        getMinimumVersion()
        getRemoteConfig()
        initBillingClient()
        // Only the hidden-messenger callback does anything: it clears isChannelShowing, which lets
        // opening popups show again. The other callbacks do nothing, and the two Boolean ones
        // return false. The listener is removed in onCleared.
        ChannelIO.setListener(object : ChannelPluginListener {
            override fun onBadgeChanged(badgeCount: Int) {}

            override fun onChatCreated(chatId: String) {}

            override fun onUrlClicked(url: String): Boolean = false

            override fun onPushNotificationClicked(pushMessage: String): Boolean = false

            override fun onHideMessenger() {
                state = state.copy(isChannelShowing = false)
            }

            override fun onShowMessenger() {}

            override fun onFollowUpChanged(data: Map<String, String>) {}

            override fun onPopupDataReceived(popupData: PopupData) {}
        })
        getOpeningPopupList()
    }

    private fun getUserData() {
        viewModelScope.launch {
            // Every successful emission runs the full chain: token upload, session keys, userData
            // and the authority lookup. A successful null userData removes the year key, writes
            // null id and grade, and makes status LOGIN, while getUserAuthorityType returns
            // without touching userAuthority.
            userService.getUserData().collect { result: Result<UserData?> ->
                result.onSuccess { userData ->
                    updateFCMToken()
                    updateUserSession(userData, userData?.id)
                    state = state.copy(userData = userData)
                    getUserAuthorityType(userData)
                }.onFailure { crashlytics.recordException(it) }
            }
        }
    }

    /**
     * Picks userAuthority. Null userData leaves it unchanged and expired users get FREE. An
     * unexpired user without an orzoPass productId gets PREMIUM_MONTH; for example isExpired false
     * with orzoPass null gives purchaseId null, so the result is PREMIUM_MONTH. Otherwise the use
     * case maps the product id.
     */
    internal fun getUserAuthorityType(userData: UserData?) {
        if (userData == null) return
        if (userData.isExpired) {
            state = state.copy(userAuthority = UserAuthority.FREE)
            return
        }

        val purchaseId = userData.orzoPass?.productId
        if (purchaseId == null) {
            state = state.copy(userAuthority = UserAuthority.PREMIUM_MONTH)
            return
        }
        viewModelScope.launch {
            // collectLatest drops handling of an older result once a newer one arrives.
            getUserPurchaseTypeUseCase(purchaseId).collectLatest { result ->
                result
                    .onSuccess { authority ->
                        state = state.copy(userAuthority = authority)
                    }
                    .onFailure {
                        // A failed lookup is logged and falls back to PREMIUM_MONTH rather than
                        // FREE.
                        crashlytics.recordException(it)
                        state = state.copy(userAuthority = UserAuthority.PREMIUM_MONTH)
                    }
            }
        }
    }

    /**
     * Mirrors grade and id into SharedPreferences session keys. For example, HIGH2 is stored as 2.
     * The id and the grade's rawValue are written on every call, as null when absent. Each edit is
     * applied separately with apply, which writes asynchronously.
     */
    internal fun updateUserSession(userData: UserData?, userId: String?) {
        val userStudentGrade = userData?.profile?.studentGrade
        val userHighSchoolYear = when (userStudentGrade) {
            StudentGrade.HIGH1 -> 1
            StudentGrade.HIGH2 -> 2
            StudentGrade.HIGH3 -> 3
            else -> null
        }
        // The year is written only for HIGH1 to HIGH3; other grades remove this key.
        if (userHighSchoolYear != null) {
            sharedPreferences.edit().putInt("session_high_school_year", userHighSchoolYear).apply()
        } else {
            sharedPreferences.edit().remove("session_high_school_year").apply()
        }
        sharedPreferences.edit().putString("session_user_id", userId).apply()
        sharedPreferences.edit().putString("session_student_grade", userStudentGrade?.rawValue)
            .apply()
    }

    /**
     * Removes the same three keys that updateUserSession writes; signOut calls it before logout
     * starts.
     */
    private fun clearUserSession() {
        sharedPreferences.edit().remove("session_high_school_year").apply()
        sharedPreferences.edit().remove("session_student_grade").apply()
        sharedPreferences.edit().remove("session_user_id").apply()
    }

    /**
     * The token is fetched asynchronously, and only a successful, non-null result is sent to the
     * repository from viewModelScope.
     */
    internal fun updateFCMToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful)
                it.result?.let { fcmToken ->
                    viewModelScope.launch {
                        userRepository.updateFCMToken(token = fcmToken)
                    }
                }
        }
    }

    /**
     * Stores the server's minimum version, which State compares with its own currentVersion to
     * decide the forced update dialog.
     */
    private fun getMinimumVersion() {
        viewModelScope.launch {
            serviceConfigurationRepository.getMinimumVersion().collect { result ->
                result
                    .onSuccess { minimumVersion ->
                        state = state.copy(minimumVersion = minimumVersion)
                    }
                    .onFailure { crashlytics.recordException(it) }
            }
        }
    }

    /**
     * The billing connection opened here is closed in onCleared. Null emissions are skipped. Each
     * acknowledged purchase goes to ReceiptService, and the pending purchase is cleared only when
     * completion succeeds, so a failure is logged and the purchase stays set.
     */
    private fun initBillingClient() {
        billingClientManager.startBillingConnection()
        viewModelScope.launch {
            billingClientManager.newPurchaseAcknowledged.collect { newPurchase ->
                if (newPurchase == null) return@collect

                receiptService.completePurchase(newPurchase = newPurchase)
                    .onSuccess {
                        billingClientManager.clearNewPurchaseAcknowledged()
                    }
                    .onFailure { crashlytics.recordException(it) }
            }
        }
    }

    private fun getOpeningPopupList() {
        viewModelScope.launch {
            // flowOn moves the popup loading upstream to Dispatchers.IO, while state is written in
            // the collector's context; collectLatest keeps only the newest list.
            openingPopupUseCase().flowOn(Dispatchers.IO).collectLatest {
                state = state.copy(openingPopupList = it)
            }
        }
    }

    /**
     * Removes the popup with this id from the in-memory list only, ignoring the index. Any later
     * emission from getOpeningPopupList overwrites the whole list.
     */
    fun hideOpeningPopupList(openingPopupId: OpeningPopup.Id) {
        viewModelScope.launch {
            state = state.copy(openingPopupList = state.openingPopupList
                .filterIndexed { _, popup -> !popup.id.equal(other = openingPopupId) }
            )
        }
    }

    /**
     * Stores the one-week block on Dispatchers.IO and hides the popup at once without waiting for
     * that call to finish.
     */
    fun blockOneWeek(openingPopupId: OpeningPopup.Id) {
        viewModelScope.launch(Dispatchers.IO) {
            openingPopupUseCase.blockOneWeek(openingPopupId)
        }
        hideOpeningPopupList(openingPopupId = openingPopupId)
    }

    private fun getRemoteConfig() {
        viewModelScope.launch {
            // Each true emission reads every remote config value and forwards it; false emissions
            // are ignored.
            remoteConfigManager.remoteConfigConnectionState.collect { connectionState ->
                if (!connectionState) return@collect
                sendReceivedRemoteConfigs(remoteConfigs = remoteConfigManager.readAll())
            }
        }
    }

    /**
     * Failures are only logged, and State is not changed.
     */
    internal fun sendReceivedRemoteConfigs(remoteConfigs: Map<String, String>) {
        viewModelScope.launch {
            updateReceivedRemoteConfigsUseCase(remoteConfigs)
                .onFailure { crashlytics.recordException(it) }
        }
    }

    /**
     * Session keys and the selected organization are reset before logout starts; userData is not
     * reset here, so status follows whatever the user data flow emits next.
     */
    fun signOut() {
        clearUserSession()
        state = state.copy(selectedUserOrganization = null)
        viewModelScope.launch {
            userService.logout()
        }
    }

    /**
     * If the messenger is already booted it is shown immediately; otherwise bootChannel shows it
     * from its boot callback on success.
     */
    fun bootAndShowChannel() {
        if (ChannelIO.isBooted()) {
            state = state.copy(isChannelShowing = true)
        } else {
            bootChannel()
        }
    }

    fun dismissDialog() {
        state = state.copy(errorMessage = null)
    }

    fun dismissSplash() {
        state = state.copy(isSplashShowing = false)
    }

    fun skipForcedUserProfile() {
        state = state.copy(isForcedUserProfileShown = true)
    }

    /**
     * runCatching catches exceptions thrown synchronously by boot, while a non-success status is
     * reported through the callback. Member id and profile properties are taken from the current
     * userData at boot time.
     */
    private fun bootChannel() = runCatching {
        ChannelIO.boot(
            BootConfig.create("YOUR_CHANNEL_PLUGIN_KEY")
                .setMemberId(state.userData?.id)
                .setProfile(
                    Profile.create()
                        .setProperty("currentProduct", state.userData?.orzoPass?.name)
                        .setProperty("currentDevice", Build.MODEL)
                )
                .setLanguage(Language.KOREAN)
        ) { bootStatus, user ->
            if (bootStatus == BootStatus.SUCCESS && user != null) {
                state = state.copy(isChannelShowing = true)
            } else {
                // Both error paths set errorMessage, which dismissDialog clears; here the status
                // value appears in parentheses.
                crashlytics.recordException(Exception("channel status error : ${bootStatus.toValue()}"))
                state = state.copy(errorMessage = "(${bootStatus.toValue()})")
            }
        }
    }.onFailure {
        crashlytics.recordException(it)
        // A throwable without a message produces an empty errorMessage rather than null.
        state = state.copy(errorMessage = it.localizedMessage?.let { "($it)" }.orEmpty())
    }

    /**
     * Releases the chat listener and the billing connection set up in init.
     */
    override fun onCleared() {
        super.onCleared()
        ChannelIO.clearListener()
        billingClientManager.terminateBillingConnection()
    }

    /**
     * Stores the selection and tags analytics with the same organization.
     */
    fun selectUserOrganization(userOrganization: UserOrganization) {
        state = state.copy(selectedUserOrganization = userOrganization)
        analyticsManager.setUserOrganization(userOrganization)
    }

    /**
     * State is written before the early return, so reselecting the same tab still stores it.
     * Leaving ORZOClass clears the analytics organization, and entering it sets the selected one
     * if any. For example, ORZOClass to Home clears it, Home to ORZOClass with nothing selected
     * does nothing, and Home to Bookshelf does nothing.
     */
    fun changeBottomNavTab(bottomNavScreen: BottomNavScreen) {
        val oldItem = state.currentBottomNavItem
        state = state.copy(currentBottomNavItem = bottomNavScreen)
        if (oldItem == bottomNavScreen) return

        when {
            oldItem == BottomNavScreen.ORZOClass -> analyticsManager.setUserOrganization(null)
            bottomNavScreen == BottomNavScreen.ORZOClass -> {
                state.selectedUserOrganization?.let { userOrganization ->
                    analyticsManager.setUserOrganization(userOrganization)
                }
            }
        }
    }

    fun setCoupon(coupon: Coupon?) {
        _userCoupon = coupon
    }

    /**
     * Runs on every resume, but the check below sends its event only once.
     */
    override fun onResumeCycle() {
        checkORZOFirstVisit()
    }

    private fun checkORZOFirstVisit() {
        // A missing key defaults to true, so the first check sends FirstOpen and then stores
        // false.
        if (sharedPreferences.getBoolean("first_app_open", true)) {
            sendAnalyticsEvent(ORZOEvent.FirstOpen)
            sharedPreferences.edit().putBoolean("first_app_open", false).apply()
        }
    }

    /**
     * Immutable snapshot replaced on every change; the derived properties below are recomputed
     * from its fields on each read.
     */
    data class State(
        val userData: UserData? = null,
        val isSplashShowing: Boolean = true,
        val isChannelShowing: Boolean = false,
        val errorMessage: String? = null,
        val minimumVersion: Version? = null,
        val isForcedUserProfileShown: Boolean = false,
        val openingPopupList: List<OpeningPopup> = emptyList(),
        val selectedUserOrganization: UserOrganization? = null,
        val currentBottomNavItem: BottomNavScreen? = null,
        val userAuthority: UserAuthority = UserAuthority.FREE,
    ) {
        /**
         * Parsed for each State instance and may be null, in which case isForceUpdateDialogShowing
         * is false.
         */
        private val currentVersion = Version.create("4.25.0")

        /**
         * 강제 업데이트 Dialog를 표시해야 하는지 결정하는 값
         */
        val isForceUpdateDialogShowing: Boolean
            get() = currentVersion != null && minimumVersion?.let { currentVersion < it } == true

        /**
         * Popups appear only on MAIN status with no forced update, splash or messenger on screen.
         * For example, a non-empty list stays hidden until dismissSplash sets isSplashShowing to
         * false.
         */
        val isOpeningPopupShowing: Boolean
            get() =
                openingPopupList.isNotEmpty() && status == MainStatus.MAIN && !isForceUpdateDialogShowing && !isSplashShowing && !isChannelShowing

        /**
         * Missing userData counts as expired.
         */
        val isExpiredUser: Boolean
            get() = userData?.isExpired ?: true

        private val isUserDataExists: Boolean
            get() = userData != null

        private val isUserProfileEmpty: Boolean
            get() = userData != null && userData.profile == null

        /**
         * Order matters: missing user data yields LOGIN first. skipForcedUserProfile sets
         * isForcedUserProfileShown, so a user with a null profile reaches MAIN instead of
         * ENTER_PROFILE.
         */
        val status: MainStatus
            get() = when {
                !isUserDataExists -> MainStatus.LOGIN
                isForcedUserProfileShown -> MainStatus.MAIN
                isUserProfileEmpty -> MainStatus.ENTER_PROFILE
                else -> MainStatus.MAIN
            }

        private val isClassTabVisible: Boolean
            get() = userData?.userOrganizations?.isNotEmpty() == true

        val isClassMaterialAvailable: Boolean
            get() = selectedUserOrganization?.organization?.isMaterialAvailable == true

        val userOrganizations: List<UserOrganization>?
            get() = userData?.userOrganizations

        val organizationClassroomIds: List<OrganizationClassroomId>?
            get() = userData?.organizationClassroomIds

        val showingBottomNavItems: List<BottomNavScreen>
            get() = if (isClassTabVisible)
                /**
                 * The ORZOClass tab is placed before AllMenu only when the user has at least one
                 * organization; a null or empty list gives four tabs.
                 */
                listOf(
                    BottomNavScreen.Home,
                    BottomNavScreen.Bookshelf,
                    BottomNavScreen.MaterialExplorer,
                    BottomNavScreen.ORZOClass,
                    BottomNavScreen.AllMenu,
                )
            else listOf(
                BottomNavScreen.Home,
                BottomNavScreen.Bookshelf,
                BottomNavScreen.MaterialExplorer,
                BottomNavScreen.AllMenu,
            )
    }
}
