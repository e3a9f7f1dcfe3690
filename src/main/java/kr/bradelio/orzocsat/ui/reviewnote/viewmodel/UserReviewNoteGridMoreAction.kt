/*
 * Menu actions for a note, each carrying its shown label.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel

enum class UserReviewNoteGridMoreAction(val title: String) {
    CHANGE_TITLE("이름 변경"), REMOVE("삭제")
}
