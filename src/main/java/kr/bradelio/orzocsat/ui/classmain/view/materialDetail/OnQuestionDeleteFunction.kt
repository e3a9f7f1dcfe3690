/*
 * Function object that forwards a ProblemQuestionState unchanged to the view model's
 * onQuestionDelete. It serves wherever a (ProblemQuestionState) -> Unit callback is expected.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState

internal class OnQuestionDeleteFunction(
    private val viewModel: ClassMaterialDetailViewModel
) : Function1<ProblemQuestionState, Unit> {
    override fun invoke(p0: ProblemQuestionState) {
        viewModel.onQuestionDelete(p0)
    }
}
