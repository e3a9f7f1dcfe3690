/*
 * Defines the analytics events sent from the bookshelf screen. Each sealed subtype pairs a fixed
 * name from the companion constants with an optional parameter map, and the parameterless events
 * use null.
 */
package kr.bradelio.orzocsat.ui.bookshelf

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface BookshelfEvent : AnalyticsEvent {
    object Appear : BookshelfEvent {
        override val name = APPEAR
        override val params: Map<String, Any>? = null
    }

    data class TapMaterial(
        val title: String
    ) : BookshelfEvent {
        override val name = TAP_MATERIAL
        override val params: Map<String, Any> = mapOf(
            "title" to title
        )
    }

    data class TapFilter(
        val itemName: String,
        val isSelected: Boolean
    ) : BookshelfEvent {
        override val name = TAP_FILTER
        /**
         * The selection flag is sent as the text "on" or "off" under "status", so a selected
         * filter Math gives {name=Math, status=on}.
         */
        override val params: Map<String, Any> = mapOf(
            "name" to itemName,
            "status" to if (isSelected) "on" else "off"
        )
    }

    object TapMaterialExplorer : BookshelfEvent {
        override val name = TAP_MATERIAL_EXPLORER
        override val params: Map<String, Any>? = null
    }

    companion object {
        const val APPEAR = "bookshelf_appear"
        const val TAP_MATERIAL = "bookshelf_tapMaterial"
        const val TAP_FILTER = "bookshelf_tapFilter"
        const val TAP_MATERIAL_EXPLORER = "bookshelf_tapMaterialExplorer"
    }
}
