/*
 * Keeps the view model so the screen can hand out a plain function that starts a given exam.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel

/**
 * Capturing lambda for starting a mock exam.
 */
internal class StartMockExam(
    private val viewModel: ClassMainViewModel,
) : (UserClassMockExam) -> Unit {
    /**
     * The exam passes through unchanged to the view model.
     */
    override fun invoke(it: UserClassMockExam) = viewModel.startUserClassMockExam(it)
}
