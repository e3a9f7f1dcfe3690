package kr.bradelio.orzocsat.util.analytics

/**
 * Firebase 전용으로 이전의 방식을 유지하는 클래스입니다.
 * [AnalyticsEvent] : [FirebaseAnalyticsEvent] 가 1:1 상관관계입니다.
 * [zipForFunnel] 메서드로 관계 형성을 원하는 이벤트 name을 인자로 넣으면 두 이벤트를 묶어서 반환해줍니다.
 *
 * @see [FirebaseAnalytics.logEvent]
 * @param name 이벤트명
 * @param params 이벤트 파라미터
 */
@Deprecated(message = "AnalyticsEvent interface를 사용해주세요.")
class FirebaseAnalyticsEvent(
    override val name: String,
    override val params: Map<String, Any>? = null
) : AnalyticsEvent {

    /**
     * Returns this event and then a new event named eventName, whose only param "source" holds
     * this event's name.
     */
    fun zipForFunnel(eventName: String): List<AnalyticsEvent> =
        listOf(this, FirebaseAnalyticsEvent(name = eventName, params = mapOf("source" to this.name)))
}
