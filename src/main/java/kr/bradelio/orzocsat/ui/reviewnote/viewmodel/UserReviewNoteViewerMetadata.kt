/*
 * Bundles a list of user problems with a map from string keys to their associated exam papers.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel

import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserProblem

data class UserReviewNoteViewerMetadata(
    val userProblems: List<UserProblem>,
    val associatedUserExamPapers: Map<String, UserExamPaper>
)
