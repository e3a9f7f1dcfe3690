/*
 * Defines an analytics sink in which subclasses must implement setUser and log. The hooks for
 * activity, organization, coupon, welcome group, promotion and close do nothing by default, so a
 * subclass overrides only the ones it handles.
 */
package kr.bradelio.orzocsat.util.manager

import android.app.Activity
import kr.bradelio.orzocsat.domain.model.Coupon
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.ui.sign.viewmodels.WelcomeGroup
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

abstract class AnalyticsManager {
    abstract fun setUser(uid: String?, userData: UserData?)

    abstract fun log(event: AnalyticsEvent)

    open fun setActivityContext(activity: Activity) { }

    open fun setUserOrganization(userOrganization: UserOrganization?) { }

    open fun setUserCoupon(coupon: Coupon?) { }

    open fun setUserWelcomeGroup(welcomeGroup: WelcomeGroup) { }

    open fun setUserPromotion(promotionCode: String?) { }

    open fun close() { }
}
