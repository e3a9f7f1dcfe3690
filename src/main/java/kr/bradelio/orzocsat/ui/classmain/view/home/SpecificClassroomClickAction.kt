/*
 * On each invoke, wraps the one captured Classroom as a SpecificClassRoom selection and passes it
 * to the selection callback.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom

class SpecificClassroomClickAction(
    private val onClassSelect: (SelectedClassroom) -> Unit,
    private val classroom: Classroom,
) : () -> Unit {
    override fun invoke() = onClassSelect(SelectedClassroom.SpecificClassRoom(classroom))
}
