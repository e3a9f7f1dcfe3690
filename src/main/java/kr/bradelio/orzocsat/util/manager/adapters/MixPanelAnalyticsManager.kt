/*
 * Sends analytics events and user properties to Mixpanel. The Mixpanel instance is created lazily
 * in checkInitialized, and only after an activity has been supplied through setActivityContext.
 * setUser caches the user id and the converted profile. Both setActivityContext and setUser call
 * updateMixPanelAnalytics, so the profile is pushed by whichever of the two arrives last. The
 * coupon, welcome-group and promotion setters each build a small JSONObject and write it both as
 * super properties and to the people profile.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import android.app.Activity
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.lang.ref.WeakReference
import kr.bradelio.orzocsat.domain.model.Coupon
import kr.bradelio.orzocsat.domain.model.MixPanelUserProp
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.ui.sign.viewmodels.WelcomeGroup
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent
import kr.bradelio.orzocsat.util.manager.AnalyticsManager
import org.json.JSONObject

/**
 * manage mixpanel analytics and user property
 * */
class MixPanelAnalyticsManager : AnalyticsManager() {
    /**
     * Set only together with mixPanelUserData in setUser; while it is null, the coupon and
     * promotion setters and the profile push send nothing.
     */
    private var userId: String? = null

    private var mixPanelUserData: MixPanelUserProp? = null

    /**
     * Held weakly so this manager does not keep the activity alive; close() clears it.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Assigned only in checkInitialized, and only when activityRef is set; reading it earlier
     * throws, and the runCatching blocks absorb that.
     */
    private lateinit var mixPanelInstance: MixpanelAPI

    /* intermediate method to update user data */
    override fun setActivityContext(activity: Activity) {
        activityRef = WeakReference(activity)
        updateMixPanelAnalytics()
    }

    override fun setUser(uid: String?, userData: UserData?) {
        when {
            // Either value being null counts as sign-out; reset is guarded because touching an
            // uninitialized lateinit would throw.
            uid == null || userData == null -> {
                this.userId = null
                this.mixPanelUserData = null
                if (::mixPanelInstance.isInitialized) mixPanelInstance.reset()
            }

            else -> {
                this.userId = uid
                this.mixPanelUserData = userData.toMixPanelAnalyticsProperty()

                // Pushes at once if an activity is already known; otherwise the push waits for the
                // next setActivityContext.
                updateMixPanelAnalytics()
            }
        }
    }

    override fun setUserCoupon(coupon: Coupon?) {
        checkInitialized()

        // Without a user id, or with a null coupon, nothing is sent; the bare return exits
        // setUserCoupon entirely.
        userId?.let { uid ->
            coupon ?: return

            // Swallows a JSONException from put as well as the lateinit access failure when no
            // instance exists yet.
            runCatching {
                JSONObject().apply {
                    put("activatedCouponName", coupon.promotion.name)
                    put("activatedCouponTarget", coupon.promotion.target)
                    put("activatedCouponValidHours", coupon.validHours)

                    // set user property with user id
                    mixPanelInstance.identify(uid)
                    // Super properties are attached to later tracked events, while people.set
                    // writes the same keys to the stored profile.
                    mixPanelInstance.registerSuperProperties(this)
                    mixPanelInstance.people.set(this)
                }
            }
        }
    }

    override fun setUserWelcomeGroup(welcomeGroup: WelcomeGroup) {
        checkInitialized()

        // Unlike the coupon and promotion setters, this needs no user id and does not call
        // identify.
        runCatching {
            JSONObject().apply {
                put(ANDROID_WELCOME_GROUP, welcomeGroup.rawValue)

                mixPanelInstance.registerSuperProperties(this)
                mixPanelInstance.people.set(this)
            }
        }
    }

    override fun setUserPromotion(promotionCode: String?) {
        checkInitialized()

        userId?.let { uid ->
            runCatching {
                mixPanelInstance.identify(uid)

                JSONObject().apply {
                    put(PROMOTION_CODE, promotionCode)

                    // set user property with user id
                    mixPanelInstance.identify(uid)
                    mixPanelInstance.registerSuperProperties(this)
                    mixPanelInstance.people.set(this)
                }
            }
        }
    }

    private fun updateMixPanelAnalytics() {
        checkInitialized()

        // Both fields are set together in setUser, so the check passes only after a successful
        // sign-in.
        if (userId != null && mixPanelUserData != null) {
            runCatching {
                mixPanelInstance.identify(userId)

                // The same map feeds both the super properties and the people profile.
                val map = mixPanelUserData?.toMap()
                mixPanelInstance.registerSuperPropertiesMap(map)
                mixPanelInstance.people.setMap(map)
            }
        }
    }

    /* override method for mix panel event */
    override fun log(event: AnalyticsEvent) {
        val eventName = event.name
        val params = event.params
        // Event params are copied into a JSONObject; an event without params is tracked with no
        // properties.
        val eventParams = if (params != null) {
            JSONObject().apply {
                params.forEach { (key, value) -> put(key, value) }
            }
        } else {
            null
        }

        if (eventParams != null) {
            mixPanelInstance.track(eventName, eventParams)
        } else {
            mixPanelInstance.track(eventName)
        }
    }

    override fun close() {
        super.close()

        // After close, no new instance can be created until setActivityContext is called again; an
        // existing instance is kept.
        activityRef = null
    }

    private fun checkInitialized() {
        if (!::mixPanelInstance.isInitialized) {
            when (val ref = activityRef) {
                null -> {/**do nothing**/
                }

                else ->
                    mixPanelInstance = MixpanelAPI.getInstance(ref.get(), "YOUR_MIXPANEL_TOKEN", true)
            }
        }
    }

    companion object {
        const val ANDROID_WELCOME_GROUP = "android_welcome_group"
        const val PROMOTION_CODE = "promotionCode"
    }
}
