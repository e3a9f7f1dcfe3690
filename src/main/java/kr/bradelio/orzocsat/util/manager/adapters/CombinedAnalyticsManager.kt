/*
 * Fans every analytics call out to a fixed set of AnalyticsManager instances, so callers use one
 * manager while several backends receive the same events and user data. Each override loops over
 * the managers and forwards its arguments unchanged. Nothing is filtered or converted here; any
 * backend-specific translation happens inside each manager.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import android.app.Activity
import javax.inject.Inject
import kr.bradelio.orzocsat.domain.model.Coupon
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.ui.sign.viewmodels.WelcomeGroup
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent
import kr.bradelio.orzocsat.util.manager.AnalyticsManager

/**
 * With no managers passed, every override does nothing.
 */
class CombinedAnalyticsManager @Inject constructor(
    private vararg val managers: AnalyticsManager
) : AnalyticsManager() {
    override fun log(event: AnalyticsEvent) {
        // Managers are called in the order they were passed. If one throws, the exception
        // propagates and the managers after it are not called for that event.
        managers.forEach {
            it.log(event)
        }
    }

    override fun setUser(uid: String?, userData: UserData?) {
        managers.forEach {
            it.setUser(uid, userData)
        }
    }

    override fun setUserCoupon(coupon: Coupon?) {
        managers.forEach {
            it.setUserCoupon(coupon)
        }
    }

    override fun setUserWelcomeGroup(welcomeGroup: WelcomeGroup) {
        managers.forEach {
            it.setUserWelcomeGroup(welcomeGroup)
        }
    }

    override fun setUserPromotion(promotionCode: String?) {
        managers.forEach {
            it.setUserPromotion(promotionCode)
        }
    }

    override fun setUserOrganization(userOrganization: UserOrganization?) {
        managers.forEach {
            it.setUserOrganization(userOrganization)
        }
    }

    override fun setActivityContext(activity: Activity) {
        managers.forEach {
            it.setActivityContext(activity)
        }
    }

    override fun close() {
        managers.forEach {
            it.close()
        }
    }
}
