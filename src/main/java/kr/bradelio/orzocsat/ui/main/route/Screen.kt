/*
 * Gives each screen a route pattern for navigation, and screens that take arguments also offer
 * createRoute to build a concrete route. Bookshelf and material explorer pass their arguments as
 * query parameters. The review note viewer passes its whole input as one path segment of encoded
 * JSON. The companion constants keep argument names the same in both the patterns and the
 * builders.
 */
package kr.bradelio.orzocsat.ui.main.route

import kotlinx.serialization.StringFormat
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput
import kr.bradelio.orzocsat.util.extension.encode

/** [Deprecated] 각 패키지에 navigation을 정의해주세요. */
@Deprecated("각 패키지에 navigation을 정의해주세요.")
sealed class Screen(
    val route: String
) {
    companion object {
        // bookshelf
        const val ROUTE_BOOKSHELF = "bookshelf"
        const val ARG_BOOKSHELF_TYPE = "bookshelf_type"
        const val ARG_ACTION = "action"
        const val ARG_MATERIAL_ID = "material_id"

        // material explorer
        const val ROUTE_MATERIAL_EXPLORER = "material_explorer"
        const val ARG_MATERIAL_EXPLORER_TYPE = "material_explorer_type"

        // user review note viewer
        const val ROUTE_USER_REVIEW_NOTE = "user_review_note"
        /**
         * Same string as ROUTE_USER_REVIEW_NOTE, so the pattern reads
         * "user_review_note/{user_review_note}".
         */
        const val ARG_USER_REVIEW_NOTE = "user_review_note"

        const val ARG_USER_MATERIAL = "user_material"
        const val ARG_MENU = "menu"
    }

    /**
     * Because T is reified, encodeToString picks the serializer from the static type at the call
     * site, so T must be serializable or this throws at runtime.
     */
    inline fun <reified T> encodeJsonString(value: T): String {
        val jsonString = Json.encodeToString<T>(value)
        return jsonString.encode()
    }

    // all menu: /all_menu
    data object AllMenu: Screen("all_menu")

    // bookshelf: /bookshelf
    data object Bookshelf: Screen("bookshelf?${ARG_BOOKSHELF_TYPE}={${ARG_BOOKSHELF_TYPE}}&${ARG_ACTION}={${ARG_ACTION}}&${ARG_MATERIAL_ID}={${ARG_MATERIAL_ID}}") {
        /**
         * Fills only bookshelf_type and leaves action and material_id out of the query, giving
         * "bookshelf?bookshelf_type=" followed by the type's rawValue.
         */
        fun createRoute(type: BookshelfType): String {
            return "bookshelf?${ARG_BOOKSHELF_TYPE}=${type.rawValue}"
        }
    }

    // home: /home/main_home
    data object Home: Screen("main_home")

    // material explorer: /material_explorer
    data object MaterialExplorer: Screen("material_explorer?${ARG_MATERIAL_EXPLORER_TYPE}={${ARG_MATERIAL_EXPLORER_TYPE}}") {
        /**
         * Passes the page index, not a name, so a type with pageIndex 2 yields
         * "material_explorer?material_explorer_type=2".
         */
        fun createRoute(type: MaterialExplorerType): String {
            return "material_explorer?${ARG_MATERIAL_EXPLORER_TYPE}=${type.pageIndex}"
        }
    }

    // profile: /profile
    data object Profile: Screen("profile")

    // settings: /settings
    data object Settings: Screen("settings")

    // student grading: /student_grading
    data object StudentGrading: Screen("student_grading")

    // user review note viewer: user_review_note
    data object UserReviewNoteViewer: Screen("$ROUTE_USER_REVIEW_NOTE/{$ARG_USER_REVIEW_NOTE}") {
        fun createRoute(viewerInput: ReviewNoteViewerInput): String {
            return "$ROUTE_USER_REVIEW_NOTE/${encodeJsonString(viewerInput)}"
        }
    }

    // user withdrawal: /user_withdrawal
    data object UserWithdrawal: Screen("user_withdrawal")

}
