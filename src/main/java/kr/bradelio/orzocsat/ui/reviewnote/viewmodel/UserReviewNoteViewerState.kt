/*
 * Holds one immutable snapshot of a review-note viewer: problems, passages, the exam papers they
 * map to, pages, drawings keyed by string, paging and display flags, and any error.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel

import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

/**
 * Every field has a default, so a no-argument instance is an empty state on page 0 with no error.
 */
data class UserReviewNoteViewerState(
    val userProblems: List<UserProblem> = ArrayList(),
    val associatedUserExamPapers: Map<String, UserExamPaper> = emptyMap(),
    val userPassages: List<UserPassage> = ArrayList(),
    val examPaperPageList: List<ExamPaperPage> = emptyList(),
    val userProblemExerciseDrawings: Map<String, ORZODrawing> = emptyMap(),
    val userPassageExerciseDrawings: Map<String, ORZODrawing> = emptyMap(),
    val error: Throwable? = null,
    val isUserProblemsEmpty: Boolean = false,
    val currentPageIndex: Int = 0,
    val pageIndexToChange: Int? = null,
    val isExerciseMode: Boolean = false,
    val showNavigator: Boolean = false,
    val showingExplanation: ExplanationForALSViewer? = null,
) {
    /**
     * Returns null when no error is set; otherwise it pairs the error's localized message with its
     * cause's, and either may be null.
     */
    fun getErrorMessage(): Pair<String?, String?>? =
        error?.let { throwable ->
            Pair(throwable.localizedMessage, throwable.cause?.localizedMessage)
        }
}
