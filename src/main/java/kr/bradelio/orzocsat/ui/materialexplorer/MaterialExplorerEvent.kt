/*
 * Analytics events for the material explorer and its detail view, each implementing AnalyticsEvent
 * with a name and a parameter map. Every name is BASE_ANALYTICS, an underscore, then one action
 * constant from the companion, e.g. materialExplorer_tapFilter. Because the interface is sealed,
 * every case is declared in this file, so a when over it can be exhaustive.
 */
package kr.bradelio.orzocsat.ui.materialexplorer

import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface MaterialExplorerEvent: AnalyticsEvent {

    companion object {
        const val BASE_ANALYTICS = "materialExplorer"

        // Main Event
        const val APPEAR = "appear"
        const val TAP_TEXTBOOK = "tapTextbook"
        const val TAP_EXAM_PAPER = "tapExamPaper"
        const val TAP_MATERIAL = "tapMaterial"
        const val TAP_ACCORDION = "tapAccordion"
        const val TAP_ADD = "tapAdd"
        const val TAP_FILTER = "tapFilter"

        // Detail Event
        const val DETAIL_TAP_START = "detail_tapStart"
        /**
         * Detail constants carry their own detail_ prefix, giving names such as
         * materialExplorer_detail_tapAdd.
         */
        const val DETAIL_TAP_ADD = "detail_tapAdd"
    }


    // Event Overrides
    object Appear: MaterialExplorerEvent {
        override val name: String
            get() = "${BASE_ANALYTICS}_${APPEAR}"

        /**
         * The single source parameter repeats the event name, materialExplorer_appear.
         */
        override val params: Map<String, Any>
            get() = mapOf(
                "source" to name
            )

    }

    data class ChangeTab(val isExamPaper: Boolean): MaterialExplorerEvent {

        /**
         * True yields materialExplorer_tapExamPaper and false yields materialExplorer_tapTextbook,
         * so the two tabs log as distinct events.
         */
        override val name: String
            get() = "${BASE_ANALYTICS}_" + if (isExamPaper) {
                TAP_EXAM_PAPER
            } else {
                TAP_TEXTBOOK
            }

        // Tab changes are logged without parameters
        override val params: Map<String, Any>? = null
    }

    data class TapMaterial(val material: ORZOMaterial): MaterialExplorerEvent {
        override val name: String
            get() = "${BASE_ANALYTICS}_${TAP_MATERIAL}"

        override val params: Map<String, Any>
            get() = mapOf(
                "title" to material.title,
                "materialId" to material.materialId
            )

    }

    data class TapAccordion(val isExpanded: Boolean, val itemCode: String): MaterialExplorerEvent {

        override val name: String
            get() = "${BASE_ANALYTICS}_${TAP_ACCORDION}"

        /**
         * An expanded accordion logs action open and a collapsed one logs close, with itemCode
         * under the key type.
         */
        override val params: Map<String, Any>
            get() = mapOf(
                "action" to if (isExpanded) "open" else "close",
                "type" to itemCode
            )
    }

    data class TapAdd(val title: String): MaterialExplorerEvent {

        /**
         * Stored properties are set once per instance, unlike the getters elsewhere that rebuild
         * the string and map on every access; the values logged are the same either way.
         */
        override val name: String
            = "${BASE_ANALYTICS}_${TAP_ADD}"

        override val params: Map<String, Any>
            = mapOf("title" to title)
    }

    data class ToggleFilter(val itemName: String): MaterialExplorerEvent {

        override val name: String
            get() = "${BASE_ANALYTICS}_${TAP_FILTER}"

        override val params: Map<String, Any>
            get() = mapOf("filter" to itemName)
    }


    // Detail Events

    data class TapStartFromDetail(val title: String): MaterialExplorerEvent {

        /**
         * $DETAIL_TAP_START without braces interpolates the same as the braced form, producing
         * materialExplorer_detail_tapStart.
         */
        override val name: String
            = "${BASE_ANALYTICS}_$DETAIL_TAP_START"

        override val params: Map<String, Any>
            = mapOf("title" to title)
    }

    data class TapAddFromDetail(val title: String): MaterialExplorerEvent {

        override val name: String
            = "${BASE_ANALYTICS}_$DETAIL_TAP_ADD"

        override val params: Map<String, Any>
            = mapOf("title" to title)
    }
}
