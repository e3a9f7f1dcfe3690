/*
 * Sends a change to a problem's answer to the view model. The orientation is read from shared
 * Compose state at the moment of the call, so each change carries whichever portrait or landscape
 * value is current then.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

internal class ChangeUserAnswerHandler(

    private val viewModel: ALSViewerViewModel,
    private val isPortrait: MutableState<Boolean>
) : (UserProblem, ProblemAnswer?) -> Unit {
    override fun invoke(userProblem: UserProblem, answer: ProblemAnswer?) {
        // The id and the problem number both come from the same UserProblem. A null answer is
        // passed on as null.
        viewModel.changeUserAnswer(
            userProblem.id,
            userProblem.problem.problemNumber,
            isPortrait.value,
            answer
        )
    }
}
