/*
 * Sends analytics to the Facebook SDK logger. Each event first goes through the injected
 * EventConverter. A regular result is logged by name with its params as a Bundle. A purchase
 * result is logged as a won-denominated purchase with its content id attached. A null result sends
 * nothing. Only setUser is overridden among the user calls, and it forwards just the uid.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent
import kr.bradelio.orzocsat.util.analytics.toBundle
import kr.bradelio.orzocsat.util.manager.AnalyticsManager
import kr.bradelio.orzocsat.util.manager.EventConverter

class FacebookAnalyticsManager(
    private val facebookAnalytics: AppEventsLogger,
    private val eventConverter: EventConverter
) : AnalyticsManager() {

    sealed class FacebookEvent {
        data class FacebookRegularEvent(
            val name: String,
            val params: Map<String, Any?>? = null
        ) : FacebookEvent()

        /**
         * BigDecimal(Double) keeps the double's exact binary value, so a whole amount such as
         * 9900.0 converts exactly.
         */
        data class FacebookPurchaseEvent(
            val amount: Double,
            val contentId: String
        ) : FacebookEvent()

    }

    override fun log(event: AnalyticsEvent) {
        val converted = eventConverter.convert(event)

        when (converted) {
            is FacebookEvent.FacebookRegularEvent -> {
                facebookAnalytics.logEvent(converted.name, converted.params?.toBundle())
            }
            is FacebookEvent.FacebookPurchaseEvent ->
                facebookAnalytics.logPurchase(
                    BigDecimal(converted.amount),
                    Currency.getInstance("KRW"),
                    bundleOf("fb_content_id" to converted.contentId)
                )
            // Events the converter does not map are dropped silently.
            null -> Unit
        }
    }

    override fun setUser(uid: String?, userData: UserData?) {
        // setUserID is called on the AppEventsLogger class rather than on the injected instance,
        // and userData is ignored.
        AppEventsLogger.setUserID(uid)
    }

}
