/*
 * Forwards a chosen GroupFilter to the view model's selectGroupFilter, packaging that call as a
 * function value for composables.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.GroupFilter

class GroupFilterSelectHandler(
    private val viewModel: ClassV2MainViewModel,
) : (GroupFilter) -> Unit {
    override fun invoke(filter: GroupFilter) = viewModel.selectGroupFilter(filter)
}
