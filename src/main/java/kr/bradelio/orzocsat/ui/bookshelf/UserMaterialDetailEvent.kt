/*
 * Defines the analytics events for the bookshelf material detail screen, each pairing a companion
 * name constant with its parameters. Both tap events send the material title under "title", and
 * TapDelete is logged under the delete-confirmation name.
 */
package kr.bradelio.orzocsat.ui.bookshelf

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface UserMaterialDetailEvent : AnalyticsEvent {
    object Appear : UserMaterialDetailEvent {
        override val name = APPEAR
        override val params: Map<String, Any>? = null
    }

    data class TapLearn(val title: String) : UserMaterialDetailEvent {
        override val name: String = TAP_LEARN
        override val params = mapOf(
            "title" to title
        )
    }

    data class TapDelete(val title: String): UserMaterialDetailEvent {
        override val name: String = TAP_DELETE_OK
        override val params = mapOf(
            "title" to title
        )
    }

    companion object {
        const val APPEAR = "bookshelf_detail_appear"
        const val TAP_LEARN = "bookshelf_detail_tapLearn"
        const val TAP_DELETE_OK = "bookshelf_detail_delete_tapOk"
    }
}
