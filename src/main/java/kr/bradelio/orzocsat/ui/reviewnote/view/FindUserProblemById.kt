/*
 * Resolves a problem id against the current state's userProblems, reading stateDelegate.value anew
 * on every call.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.runtime.State
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerState

/** 특정 문제 id에 해당하는 문제 resolve */
class FindUserProblemById(private val stateDelegate: State<UserReviewNoteViewerState>) : (
    String
) -> UserProblem? {

    override fun invoke(problemId: String): UserProblem? {
        // Returns the first problem whose problemId matches, or null if none does.
        return stateDelegate.value.userProblems.find { problemId == it.problemId }
    }
}
