/*
 * Lists the screens a premium prompt can be shown from, each with a raw key for lookup and a
 * separate value for event parameters.
 */
package kr.bradelio.orzocsat.ui.premium.viewmodel

import java.util.NoSuchElementException

enum class PresentContext(val rawValue:String, val eventParameterValue:String) {
    HOME(rawValue = "home", eventParameterValue = "홈"),
    MATERIAL_EXPLORER(rawValue = "materialExplorer", eventParameterValue = "학습자료실"),
    USER_MATERIAL_DETAIL(rawValue = "userMaterialDetail", eventParameterValue = "유저 학습자료 상세"),
    ALS_VIEWER(rawValue = "alsViewer", eventParameterValue = "ALS 뷰어"),
    PLS_VIEWER(rawValue = "plsViewer", eventParameterValue = "PLS 뷰어"),
    ALL_MENU(rawValue = "allMenu", eventParameterValue = "전체 메뉴"),
    DEFAULT(rawValue = "default", eventParameterValue = "etc");

    companion object {
        /**
         * Throws NoSuchElementException when no entry's rawValue equals findValue; the match is
         * exact and case-sensitive, so "Home" fails.
         */
        fun from(findValue:String): PresentContext = entries.first { it.rawValue == findValue }
    }

    val hasHideForSevenDaysButton: Boolean
        get() = when(this) {
            ALS_VIEWER -> true
            else -> false
        }
}
