/*
 * Defines the analytics events the viewer reports, each pairing a fixed event name with a
 * parameter map built from its constructor values. The names come from private companion
 * constants, so only this file decides what string each event is logged under. Both properties are
 * initialized at construction, so an event's name and params never change after it is created.
 */
package kr.bradelio.orzocsat.viewer.alsviewer

import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

/**
 * Being sealed, every event kind sits in this package and module, so a `when` over an
 * ALSViewerEvent can be exhaustive without an else branch.
 */
sealed interface ALSViewerEvent : AnalyticsEvent {

    data class Appear(
        val userExamPaperTitle: String,
    ) : ALSViewerEvent {
        override val name: String = APPEAR
        /**
         * The map is built once when the object is constructed, from the title passed in.
         */
        override val params: Map<String, Any> = mapOf(
            "title" to userExamPaperTitle
        )
    }

    data object TapScoring : ALSViewerEvent {
        override val name: String = TAP_SCORING
        /**
         * TapScoring carries no values, so its params is null rather than an empty map, and code
         * reading params must handle null.
         */
        override val params: Map<String, Any>? = null
    }

    data class TapAnswer(
        val userExamPaperTitle: String,
        val problemNumber: Int,
        val isPortrait: Boolean
    ) : ALSViewerEvent {
        override val name: String = TAP_ANSWER
        /**
         * The boolean is logged as text: for example, TapAnswer("Mock 3", 12, false) gives title
         * "Mock 3", problem_number 12 and screen_direction "landscape".
         */
        override val params: Map<String, Any> = mapOf(
            "title" to userExamPaperTitle,
            "problem_number" to problemNumber,
            "screen_direction" to if (isPortrait) "portrait" else "landscape"
        )
    }

    data class TapShowAnswer(
        val userExamPaperTitle: String,
        val problemNumber: Int,
    ) : ALSViewerEvent {
        override val name: String = TAP_SHOW_ANSWER
        override val params: Map<String, Any> = mapOf(
            "title" to userExamPaperTitle,
            "problem_number" to problemNumber
        )
    }

    data class TapMetaData(
        val userExamPaperTitle: String,
        val currentPageIndex: Int
    ) : ALSViewerEvent {
        override val name: String = TAP_META_DATA
        override val params: Map<String, Any> = mapOf(
            "title" to userExamPaperTitle,
            "page_index" to currentPageIndex
        )
    }

    data class TapReviewNoteButton(
        val userExamPaperTitle: String,
        val problemNumber: Int
    ) : ALSViewerEvent {
        /**
         * Reuses the TAP_TAG name, so in analytics this button tap is recorded as a tag tap.
         */
        override val name: String = TAP_TAG
        override val params: Map<String, Any> = mapOf(
            "title" to userExamPaperTitle,
            "problem_number" to problemNumber
        )
    }

    data class ChangeReviewNote(
        val userReviewNoteIds: List<String>,
        val problemTags: List<ReviewNoteProblemTag>,
    ) : ALSViewerEvent {
        override val name: String = TAGS_COMPLETED_TAP_OK
        /**
         * Both lists are flattened to comma-joined strings, so ids ["n1", "n2"] become "n1,n2", an
         * empty list becomes an empty string, and each tag is written through its toString().
         */
        override val params: Map<String, Any> = mapOf(
            "note" to userReviewNoteIds.joinToString(","),
            "tag" to problemTags.joinToString(",")
        )
    }

    data class TapExit(
        val userExamPaperTitle: String,
        val currentPageIndex: Int
    ) : ALSViewerEvent {
        override val name: String = TAP_EXIT
        override val params: Map<String, Any> = mapOf(
            "title" to userExamPaperTitle,
            "page_index" to currentPageIndex
        )
    }

    data class TapExplanation(
        val userExamPaperTitle: String,
        val currentPageIndex: Int
    ) : ALSViewerEvent {
        // Logged under the solution event name.
        override val name: String = TAP_SOLUTION
        override val params: Map<String, Any> = mapOf(
            "title" to userExamPaperTitle,
            "page_index" to currentPageIndex
        )
    }

    /**
     * Every event name shares the "alsViewer_" prefix.
     */
    companion object {
        private const val ALT_EXPIRED_TAP_EXIT = "alsViewer_alt_expired_tapExit"
        private const val ALT_EXPIRED_TAP_PASS = "alsViewer_alt_expired_tapPass"
        private const val APPEAR = "alsViewer_appear"
        private const val TAGS_COMPLETED_TAP_OK = "alsViewer_tags_completed_tapOK"
        private const val TAP_ANSWER = "alsViewer_tapAnswer"
        private const val TAP_EXIT = "alsViewer_tapExit"
        private const val TAP_EXPLANATION = "alsViewer_tapExplanation"
        private const val TAP_META_DATA = "alsViewer_tapMetaData"
        private const val TAP_SCORING = "alsViewer_tapScoring"
        private const val TAP_SHOW_ANSWER = "alsViewer_tapShowAnswer"
        private const val TAP_SOLUTION = "alsViewer_tapSolution"
        private const val TAP_TAG = "alsViewer_tapTag"
    }
}
