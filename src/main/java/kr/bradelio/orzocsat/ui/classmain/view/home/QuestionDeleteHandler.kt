/*
 * Routes a delete request for a ProblemQuestionState to the view model's deleteQuestion, as a
 * function value that a question list can hold.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState

class QuestionDeleteHandler(
    private val viewModel: ClassV2MainViewModel
) : (ProblemQuestionState) -> Unit {
    override fun invoke(question: ProblemQuestionState) = viewModel.deleteQuestion(question)
}
