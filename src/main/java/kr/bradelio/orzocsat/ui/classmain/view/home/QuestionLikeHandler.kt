/*
 * Two-argument callback that forwards a question and the like flag, in that order, to the view
 * model's updateQuestionLike; the Boolean passes through unchanged.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState

class QuestionLikeHandler(
    private val viewModel: ClassV2MainViewModel
) : (ProblemQuestionState, Boolean) -> Unit {
    override fun invoke(question: ProblemQuestionState, like: Boolean) = viewModel.updateQuestionLike(question, like)
}
