/*
 * On each invoke, builds an EntireClassRoom selection from the classroom list captured at
 * construction and hands it to the selection callback.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SelectedClassroom

class EntireClassroomClickAction(
    private val onClassSelect: (SelectedClassroom) -> Unit,
    private val totalClassroom: List<Classroom>,
) : () -> Unit {
    override fun invoke() = onClassSelect(
        SelectedClassroom.EntireClassRoom(totalClassroom),
    )
}
