/*
 * Holds the immutable state for adding a problem to review notes, and derives from it the error
 * text, a default title for a new note, the selected notes and the action button state. Every
 * derived property is recomputed on each read from the list fields, so an update is a copy with
 * new lists.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel

import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserReviewNote

data class AddToReviewNoteState(
    val error: Throwable? = null,
    val showSaveCompleteAlert: Boolean = false,
    val userProblemId: String = "",
    val userReviewNoteList: List<UserReviewNote> = listOf(),
    val selectedUserReviewNoteIds: List<String> = listOf(),
    val selectedReviewNoteProblemTags: List<ReviewNoteProblemTag> = listOf(),
    val userInteracted: Boolean = false,
) {
    val errorMessage: Pair<String, String?>?
        get() = error?.let {
            Pair(
                it.localizedMessage,
                it.cause?.localizedMessage
            )
        }

    private val reviewNoteTitleTemplate = "나만의 복습노트"
    /**
     * Counts titles that merely contain the template, so a title like "X 나만의 복습노트" also counts.
     */
    private val numberOfTemplateMadeReviewNotes: Int
        get() = userReviewNoteList.count { it.title.contains(reviewNoteTitleTemplate) }

    /**
     * With two matching titles the new title becomes the template plus " (2)", and with none it is
     * the bare template.
     */
    private val reviewNoteTitleTemplateSuffix: String
        get() = if (numberOfTemplateMadeReviewNotes > 0) " ($numberOfTemplateMadeReviewNotes)" else ""

    val newReviewNoteTitle: String
        get() = "$reviewNoteTitleTemplate${reviewNoteTitleTemplateSuffix}"

    /**
     * Selected ids that match no note in the list are dropped.
     */
    val selectedUserReviewNoteList: List<UserReviewNote>
        get() = userReviewNoteList.filter { selectedUserReviewNoteIds.contains(it.id) }

    /**
     * REMOVE needs both selections empty and userInteracted true; otherwise empty notes are
     * reported before empty tags.
     */
    val actionButtonStatus: ReviewNoteActionButtonStatus
        get() = if (selectedUserReviewNoteList.isEmpty() && selectedReviewNoteProblemTags.isEmpty() && userInteracted) ReviewNoteActionButtonStatus.REMOVE else if (selectedUserReviewNoteList.isEmpty()) ReviewNoteActionButtonStatus.REVIEW_NOTES_EMPTY else if (selectedReviewNoteProblemTags.isEmpty()) ReviewNoteActionButtonStatus.PROBLEM_TAGS_EMPTY else ReviewNoteActionButtonStatus.ADD

    /**
     * Returns the notes that already hold this problem but are not currently selected.
     */
    fun unselectedReviewNotes(userProblemId: String): List<UserReviewNote> {
        return userReviewNoteList
            .filter { it.userProblemIds.contains(userProblemId) }
            .filterNot { selectedUserReviewNoteList.map { note -> note.id }.contains(it.id) }
    }
}
