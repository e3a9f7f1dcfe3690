/*
 * States of the action button; only ADD and REMOVE enable it.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel

enum class ReviewNoteActionButtonStatus(val isEnabled: Boolean) {
    ADD(true),
    REMOVE(true),
    REVIEW_NOTES_EMPTY(false),
    PROBLEM_TAGS_EMPTY(false),
}
