/*
 * Analytics events for the PLS viewer; each variant takes its event name from the shared constants
 * and supplies its own parameters.
 */
package kr.bradelio.orzocsat.viewer.plsviewer

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface PLSViewerEvent: AnalyticsEvent{
    companion object{
        const val APPEAR = "plsViewer_appear"
        const val TAP_EXPLAIN = "plsViewer_tapexplain"
    }

    data class Appear(val textbookTitle: String): PLSViewerEvent{
        override val name = APPEAR
        /**
         * Reports the textbook title under the key "title"; TapExplain sends no parameters.
         */
        override val params = mapOf(
            "title" to textbookTitle
        )
    }
    data object TapExplain: PLSViewerEvent{
        override val name = TAP_EXPLAIN
        override val params = null
    }
}
