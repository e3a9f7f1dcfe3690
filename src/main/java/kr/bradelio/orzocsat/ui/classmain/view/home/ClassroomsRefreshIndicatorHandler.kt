/*
 * Passes a RefreshIndicatorState straight to the view model's onClassroomsRefreshIndicatorChange,
 * so the classroom list's refresh indicator callback can be handed around as a function value.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.RefreshIndicatorState

class ClassroomsRefreshIndicatorHandler(
    private val viewModel: ClassV2MainViewModel
) : (RefreshIndicatorState) -> Unit {
    override fun invoke(state: RefreshIndicatorState) = viewModel.onClassroomsRefreshIndicatorChange(state)
}
