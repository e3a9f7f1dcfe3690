/*
 * Defines the closed set of analytics events for the class material list screen. Each case takes
 * its event name from a companion constant and builds its parameter map from its own fields.
 * Because the interface is sealed, a `when` over ClassMainEvent can cover every case.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface ClassMainEvent : AnalyticsEvent {
    data object Appear : ClassMainEvent {
        override val name get() = APPEAR
        /**
         * Appear has no parameters, so params is null rather than an empty map.
         */
        override val params get() = null
    }

    data class TapSearch(val searchText: String) : ClassMainEvent {
        override val name get() = TAP_SEARCH
        /**
         * The search text goes out unchanged under the key "input", including when it is empty.
         */
        override val params get() = mapOf(
            "input" to searchText
        )
    }

    data class TapFilter(val type: String) : ClassMainEvent {
        override val name get() = TAP_FILTER
        override val params get() = mapOf(
            "type" to type
        )
    }

    data class TapAccordion(val type: String, val action: String) : ClassMainEvent {
        override val name get() = TAP_ACCORDION
        override val params get() = mapOf(
            "action" to action,
            "type" to type
        )
    }

    data class TapSorting(val type: String) : ClassMainEvent {
        override val name get() = TAP_SORTING
        override val params get() = mapOf(
            "type" to type
        )
    }

    data class TapOpenDetail(
        val title: String,
        val materialId: String,
        val viewer: String,
        val price: Int,
        val tag: String,
        val gradable: Boolean,
        val hasDueDate: Boolean,
        val timeLimit: Boolean
    ) : ClassMainEvent {
        override val name get() = TAP_OPEN_DETAIL
        /**
         * Values mix String, Int and Boolean. The map is rebuilt on every read, since params is a
         * getter. The key "hasDuedate" differs in case from the property name, and renaming it
         * changes the reported key.
         */
        override val params get() = mapOf(
            "title" to title,
            "materialId" to materialId,
            "viewer" to viewer,
            "price" to price,
            "tag" to tag,
            "gradable" to gradable,
            "hasDuedate" to hasDueDate,
            "timeLimit" to timeLimit,
        )
    }

    companion object {
        const val APPEAR = "class_materialList_appear"
        const val TAP_SEARCH = "class_materialList_tapSearch"
        const val TAP_FILTER = "class_materialList_tapFilter"
        const val TAP_ACCORDION = "class_materialList_tapAccordion"
        const val TAP_SORTING = "class_materialList_tapSorting"
        /**
         * The reported name ends in tapMaterial even though the constant is called
         * TAP_OPEN_DETAIL.
         */
        const val TAP_OPEN_DETAIL = "class_materialList_tapMaterial"
    }
}
