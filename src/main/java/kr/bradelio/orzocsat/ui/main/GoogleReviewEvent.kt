package kr.bradelio.orzocsat.ui.main

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

/**
 * 구글 리뷰 요청과 관련된 애널리틱스 이벤트 모음
 */
sealed interface GoogleReviewEvent: AnalyticsEvent {

    /**
     * 리뷰 요청 트리거 타입
     */
    enum class Trigger(val rawType: String) {
        /**
         * rawType is sent as the "trigger" parameter, so renaming a value splits existing
         * analytics data by trigger.
         */
        ADD_MATERIAL("add_material"),
        CLOSE_VIEWER("close_viewer")
    }

    companion object {
        /**
         * These strings are the logged event names. Each popup event sends only "trigger", so
         * appear, OK and cancel counts can be compared per trigger.
         */
        const val REVIEW_APPEAR = "requestReview_alert_appear"
        const val REVIEW_OK_CLICK = "requestReview_alert_action_ok"
        const val REVIEW_CANCEL_CLICK = "requestReview_alert_action_cancel"
    }

    /** 리뷰 팝업 노출 이벤트 */
    data class reviewAppear(val trigger: Trigger): GoogleReviewEvent {
        override val name: String = REVIEW_APPEAR
        override val params: Map<String, Any> = mapOf(
            "trigger" to trigger.rawType
        )
    }

    /** 리뷰 팝업 확인 클릭 이벤트 */
    data class reviewOkClick(val trigger: Trigger): GoogleReviewEvent {
        override val name: String = REVIEW_OK_CLICK
        override val params: Map<String, Any> = mapOf(
            "trigger" to trigger.rawType
        )
    }

    /** 리뷰 팝업 취소 클릭 이벤트 */
    data class reviewCancelClick(val trigger: Trigger): GoogleReviewEvent {
        override val name: String = REVIEW_CANCEL_CLICK
        override val params: Map<String, Any> = mapOf(
            "trigger" to trigger.rawType
        )
    }
}
