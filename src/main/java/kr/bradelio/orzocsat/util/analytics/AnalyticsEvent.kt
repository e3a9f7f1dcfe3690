package kr.bradelio.orzocsat.util.analytics

/**
 * [AnalyticsEvent]를 구현하여 이벤트를 직접 구현할 수 있습니다.
 * 또는 [FirebaseAnalyticsEvent]를 사용하여 이벤트를 쉽게 구현할 수 있습니다.
 * @see [FirebaseAnalyticsEvent]
 * @see [FirebaseAnalytics.log]
 */
interface AnalyticsEvent {
    val name: String
    /**
     * Null means the event has no parameters, and log then passes no Bundle.
     */
    val params: Map<String, Any>?
}
