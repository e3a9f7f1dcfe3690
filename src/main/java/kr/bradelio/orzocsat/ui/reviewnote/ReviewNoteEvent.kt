/*
 * Defines the fixed set of review-note analytics events, each pairing an event name with an
 * optional parameter map required by AnalyticsEvent. Events with no data are singleton objects
 * whose params is null. Events with data are data classes that build their map once, at
 * construction, from their constructor values. Most names come from the companion object's
 * constants, and a few are written inline. Because the interface is sealed, a when over
 * ReviewNoteEvent can be exhaustive across every subtype declared here.
 */
package kr.bradelio.orzocsat.ui.reviewnote

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface ReviewNoteEvent : AnalyticsEvent {

    data class TogglePractice(val onOff: Boolean) : ReviewNoteEvent {
        override val name = "reviewNote_togglePractice"
        /**
         * The boolean is sent as the text "on" or "off" under the key "params", so
         * TogglePractice(true) yields {"params": "on"}.
         */
        override val params: Map<String, Any> = mapOf("params" to if (onOff) "on" else "off")
    }

    data class TapGridUserReviewNote(val reviewNoteTitle: String) : ReviewNoteEvent {
        override val name = TAP_REVIEW_NOTE
        override val params: Map<String, Any> = mapOf("title" to reviewNoteTitle)

    }

    /// 라이프사이클
    data object Appear : ReviewNoteEvent {
        override val name = APPEAR
        /**
         * Null rather than an empty map marks an event with no parameters, and every object
         * subtype below follows the same rule.
         */
        override val params: Map<String, Any>? = null
    }


    /// 세부동작
    // 답안 보기/숨기기 탭
    data class TapAnswer(val isShowing: Boolean) : ReviewNoteEvent {
        override val name = TAP_ANSWER
        /**
         * Like TogglePractice, the flag becomes text, so TapAnswer(false) yields {"params":
         * "hide"}.
         */
        override val params: Map<String, Any> = mapOf("params" to if (isShowing) "show" else "hide")
    }

    //navigator 토글
    data object ToggleNavigatorButton : ReviewNoteEvent {
        override val name = TOGGLE_NAVIGATOR_BUTTON
        override val params: Map<String, Any>? = null
    }

    data class TapTag(val examPaperTitle: String, val problemNumber: Int) : ReviewNoteEvent {
        override val name = TAP_TAG
        /**
         * problem_number stays an Int rather than text, so TapTag("A", 12) yields {"title": "A",
         * "problem_number": 12}.
         */
        override val params: Map<String, Any> = mapOf(
            "title" to examPaperTitle,
            "problem_number" to problemNumber
        )
    }

    /// 라이프사이클
    data object GridAppear : ReviewNoteEvent {
        override val name = GRID_APPEAR
        override val params: Map<String, Any>? = null
    }

    /// Activation
    data object Add : ReviewNoteEvent {
        /**
         * The Activation names are written inline rather than taken from the companion object.
         */
        override val name = "Activation_add"
        override val params: Map<String, Any>? = null
    }

    data object Browse : ReviewNoteEvent {
        override val name = "Activation_browse"
        override val params: Map<String, Any>? = null
    }


    // 신규 그리드 이벤트
    data object TapAddUserReviewNote : ReviewNoteEvent {
        override val name = TAP_ADD_REVIEW_NOTE
        override val params: Map<String, Any>? = null
    }

    data class ToggleIsExerciseMode(val isExerciseMode: Boolean) : ReviewNoteEvent {
        override val name = TOGGLE_IS_EXERCISE_MODE
        /**
         * Unlike TogglePractice and TapAnswer, the flag is passed as a raw Boolean under "state"
         * and is not turned into text.
         */
        override val params: Map<String, Any> = mapOf("state" to isExerciseMode)
    }

    data class TapGridUserReviewNoteTag(val problemTag: String) : ReviewNoteEvent {
        override val name = TAP_PROBLEM_TAG
        override val params: Map<String, Any> = mapOf("tag" to problemTag)
    }

    // 오답노트 추가 다이얼로그 확인 탭
    data object TapAddUserReviewNoteDialog : ReviewNoteEvent {
        override val name = REVIEW_NOTE_TAP_DIALOG_ADD_OK
        override val params: Map<String, Any>? = null
    }

    data class CreatedNewUserReviewNote(val title: String) : ReviewNoteEvent {
        override val name = CREATED_NEW_REVIEW_NOTE
        override val params: Map<String, Any> = mapOf("title" to title)
    }

    /**
     * These values are the names reported for each event, so editing one renames every event that
     * uses it.
     */
    companion object {
        const val APPEAR = "reviewNote_appear"
        const val TAP_ANSWER = "reviewNote_tapAnswer"
        const val TOGGLE_NAVIGATOR_BUTTON = "reviewNote_tapNavigator"
        const val TAP_TAG = "reviewNoteViewer_tapTag"
        const val GRID_APPEAR = "reviewNoteGrid_appear"

        const val TAP_PROBLEM_TAG = "reviewNoteGrid_tapTags"
        const val TAP_REVIEW_NOTE = "reviewNoteGrid_tapNote"
        const val CREATED_NEW_REVIEW_NOTE = "reviewNoteGrid_addNote_completed_tapOk"
        const val TOGGLE_PRACTICE = "reviewNote_togglePractice"
        const val REVIEW_NOTE_TAP_DIALOG_ADD_OK = "bookshelf_reviewNote_add_alt_tapOk"
        const val TAP_ADD_REVIEW_NOTE = "bookshelf_reviewNote_tapAddNote"
        const val TOGGLE_IS_EXERCISE_MODE = "reviewNoteGrid_togglePractice"
    }
}
