/*
 * Lists the high school tracks with the string stored for each, repeated in the Firestore
 * PropertyName annotations, and gives Korean labels for the selected state and the selection
 * screen.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName

enum class HighSchoolMajor(val rawValue: String) {
    @PropertyName("liberalArts")
    LIBERAL_ARTS("liberalArts"),

    @PropertyName("naturalSciences")
    NATURAL_SCIENCES("naturalSciences"),

    @PropertyName("notApplicable")
    NOT_APPLICABLE("notApplicable");

    /** 선택 시 표시 제목 */
    val selectedTitle: String get() = when (this) {
        LIBERAL_ARTS -> "문과"
        NATURAL_SCIENCES -> "이과"
        NOT_APPLICABLE -> "해당 없음"
    }

    /** 선택 화면 표시 제목 */
    val selectionTitle: String get() = when (this) {
        // Selection labels add the exam subject group in parentheses.
        LIBERAL_ARTS -> "문과(사탐)"
        NATURAL_SCIENCES -> "이과(과탐)"
        NOT_APPLICABLE -> "해당 없음"
    }
}
