package kr.bradelio.orzocsat.util.analytics

/**
 * [ActivationEvent] 와 [this] 를 묶습니다.
 */
fun AnalyticsEvent.zipForFunnel(type: ActivationEvent.Type) =
    arrayOf<AnalyticsEvent>(this, ActivationEvent(source = this.name, type = type))
