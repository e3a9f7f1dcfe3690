/*
 * Defines the analytics events for the class material detail screen, each giving the event name
 * and parameter map that AnalyticsEvent requires.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface ClassMaterialDetailEvent : AnalyticsEvent {
    companion object Companion {
        const val APPEAR_DETAIL = "class_materialDetail_appear"
        const val TAP_STUDY_START = "class_materialDetail_tapstudyStart"
    }

    data object AppearDetail : ClassMaterialDetailEvent {
        override val name: String = APPEAR_DETAIL
        /**
         * The appear event carries no parameters.
         */
        override val params: Map<String, Any>? = null
    }

    data class TapStudyStart(
        val studyCount: Int
    ) : ClassMaterialDetailEvent {
        override val name: String = TAP_STUDY_START
        /**
         * The map is rebuilt on each read from studyCount; for example, a studyCount of 3 gives
         * {"studyCount": 3}.
         */
        override val params: Map<String, Any>
            get() = mapOf("studyCount" to studyCount)
    }
}
