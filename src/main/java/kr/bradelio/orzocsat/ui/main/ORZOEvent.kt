package kr.bradelio.orzocsat.ui.main

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

/**
 * ORZO 앱 전체에서 공통으로 사용되는 애널리틱스 이벤트
 */
sealed interface ORZOEvent : AnalyticsEvent {

    companion object {
        const val FIRST_OPEN = "orzo_firstOpen"
    }

    /** 앱 최초 실행 시 기록하는 이벤트 */
    data object FirstOpen : ORZOEvent {
        override val name: String = FIRST_OPEN
        /**
         * Null params: this event is logged by name alone, with no parameters.
         */
        override val params: Map<String, Any>? = null
    }
}
