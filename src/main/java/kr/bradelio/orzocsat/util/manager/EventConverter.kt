/*
 * Maps an AnalyticsEvent to a Facebook event; the nullable return lets an event map to nothing.
 */
package kr.bradelio.orzocsat.util.manager

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent
import kr.bradelio.orzocsat.util.manager.adapters.FacebookAnalyticsManager

interface EventConverter {
    fun convert(event: AnalyticsEvent): FacebookAnalyticsManager.FacebookEvent?
}
