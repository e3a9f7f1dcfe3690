/*
 * Forwards any SelectedClassroom value to onClassroomSelected; the click actions in this package
 * build such values and can take this handler as their callback.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom

class SelectedClassroomHandler(
    private val viewModel: ClassV2MainViewModel
) : (SelectedClassroom) -> Unit {
    override fun invoke(room: SelectedClassroom) = viewModel.onClassroomSelected(room)
}
